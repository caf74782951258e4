package kr.co.dormerex.nanotrack.product.management.info.ext;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot's log-out; no member of it is read.
 */
public class ProductPGSRC extends UdfAccessor {
}
