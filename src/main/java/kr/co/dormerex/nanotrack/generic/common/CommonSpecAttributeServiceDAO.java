/*
 * Gives spec DAOs the attribute operations by forwarding each call to a private
 * CommonAttributeServiceDAO. Key, name and value pass through unchanged, so results, counts and
 * signals all come from that delegate.
 */
package kr.co.dormerex.nanotrack.generic.common;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonSpecAttributeService;

public class CommonSpecAttributeServiceDAO<KEY extends KeyInfo, DATA extends DataInfo>
		extends CommonSpecServiceDAO<KEY, DATA>
		implements CommonSpecAttributeService<KEY, DATA> {
	
	/**
	 * Each spec DAO object creates its own delegate. Because it is created without type arguments,
	 * the compiler does not tie the delegate's key type to this class's KEY.
	 */
	private CommonAttributeServiceDAO commonAttributeServiceDAO =  new CommonAttributeServiceDAO();; 
	public int addAttribute( KEY aKey, String aName, String aValue )
			throws DuplicateNameSignal, FrameworkErrorSignal {
			return commonAttributeServiceDAO.addAttribute(aKey,aName,aValue);
	}

	public Map<String,String> getAllAttributes( KEY aKey )
			throws NotFoundSignal, FrameworkErrorSignal {			
		return commonAttributeServiceDAO.getAllAttributes(aKey);	
	}

	public String getAttribute( KEY aKey, String aName )
			throws NotFoundSignal, FrameworkErrorSignal {
		return commonAttributeServiceDAO.getAttribute(aKey,aName);
	}

	public int removeAllAttributes( KEY aKey )
			throws FrameworkErrorSignal, NotFoundSignal {
		return commonAttributeServiceDAO.removeAllAttributes(aKey);
	}

	public int removeAttribute( KEY aKey, String aName )
			throws FrameworkErrorSignal, NotFoundSignal {
		return commonAttributeServiceDAO.removeAttribute(aKey,aName);
	}

	public int setAttribute( KEY aKey, String aName, String aValue )
			throws FrameworkErrorSignal, NotFoundSignal {
		return commonAttributeServiceDAO.setAttribute(aKey,aName,aValue);
	}
}
