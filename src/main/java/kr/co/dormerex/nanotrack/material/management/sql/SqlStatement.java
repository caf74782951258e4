package kr.co.dormerex.nanotrack.material.management.sql;

/**
 * SQL text for the MaterialGroupMaterial table. The "?" placeholders are positional, so callers
 * must bind materialGroupName before materialName in every statement; a swap is not caught here.
 * DELETE_BY_MATERIAL_GROUP removes every row of a group at once. SELECT_BY_MATERIAL_GROUP returns
 * no rows for a group that has no materials.
 */
public class SqlStatement {
    /**
     * <pre>
     * - INSERT INTO MaterialGroupMaterial (materialGroupName, materialName)
     *   VALUES (?, ?)
     * Param
     *   1. materialGroupName: MaterialGroup의 materialGroupName
     *   2. materialName: 추가할 Material의 materialName
     * Return
     *   X
     * </pre>
     */
    public static final String INSERT_BY_MATERIAL =
            "INSERT INTO MaterialGroupMaterial (materialGroupName, materialName) " +
            "VALUES (?, ?)";
    
    /**
     * <pre>
     * - DELETE FROM MaterialGroupMaterial
     *   WHERE    materialGroupName = ? AND
     *            materialName = ?
     * Param
     *   1. materialGroupName: MaterialGroup의 materialGroupName
     *   2. materialName: 삭제할 Material의 materialName
     * Return
     *   X
     * </pre>
     */
    public static final String DELETE_BY_MATERIAL =
            "DELETE FROM MaterialGroupMaterial " +
            "WHERE materialGroupName = ? AND " +
            "materialName = ?";
    
    /**
     * <pre>
     * - SELECT materialName
     *   FROM   MaterialGroupMaterial
     *   WHERE  materialGroupName = ?
     * Param
     *   1. materialGroupName: MaterialGroup의 materialGroupName
     * Return
     *   1. materialName: MaterialGroup에 속하는 Material의 materialName 리턴
     * </pre>
     */
    public static final String SELECT_BY_MATERIAL_GROUP =
            "SELECT materialName " +
            "FROM MaterialGroupMaterial " +
            "WHERE materialGroupName = ?";

    /**
     * <pre>
     * - DELETE FROM MaterialGroupMaterial
     *   WHERE    materialGroupName = ?
     *
     * Param
     *  1.materialGroupName: 삭제할 MaterialGroup의 materialGroupName
     * Return
     *  X
     * </pre>
     */
    public static final String DELETE_BY_MATERIAL_GROUP = "DELETE FROM MaterialGroupMaterial " +
            "WHERE materialGroupName=?";
}
