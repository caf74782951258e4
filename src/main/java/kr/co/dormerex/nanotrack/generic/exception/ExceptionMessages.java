/*
 * Builds the final client-facing text for an exception key. setBundleContext loads a
 * language-specific properties file from the OSGi bundle, and format prepends the calling service
 * operation to the caller's arguments before filling the key's template with MessageFormat.
 * setBundleContext must run first because it creates props, which getString reads; Spring OSGi
 * calls it on BundleContextAware beans. A key with no template yields a !key! [args] text rather
 * than an error.
 */
package kr.co.dormerex.nanotrack.generic.exception;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.sys.SystemPropHelper;
import kr.co.dormerex.nanotrack.generic.util.StackTraceUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.osgi.framework.BundleContext;
import org.springframework.osgi.context.BundleContextAware;

/*****************************************************************************************
 * <PRE>
 * COMMENT :
 *  - 예외코드에 대한 MESSAGE 내용을 제공하며 최종적으로 예외 CLIENT 에게 출력시킬 메시지를 생성한다.
 *
 * <PRE>
 *****************************************************************************************/
public class ExceptionMessages implements BundleContextAware {
    protected Log log = LogFactory.getLog(this.getClass());

    protected BundleContext bundleContext;
    /**
     * Key-to-template map; stays empty if the resource could not be loaded, so every lookup then
     * returns null.
     */
    protected Properties props;

    /*****************************************************************************************
     * Method Name  : setBundleContext
     * Method description : Resource Properties 값을 초기화 한다.
     *****************************************************************************************/
    public void setBundleContext(BundleContext context) {
        bundleContext = context;

        // Language comes from the user.language system property, else from the JVM default locale.
        String language = System.getProperty("user.language");
        if (StringUtils.isEmpty(language)) {
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
        }

        // For language ko this becomes /META-INF/exception/exception_ko, with properties passed as
        // the extension.
        String resourcePath = "/META-INF/exception/exception_" + language;
        log.debug("Exception Resource Path : " + resourcePath);
        InputStream in = BundleUtil.getBundleResourceFile(bundleContext.getBundle(), resourcePath, "properties");
        if (in == null) {
            // Falls back to the en file only when the language file is absent; if en itself is
            // absent, in stays null.
            if (!"en".equals(language)) {
                resourcePath = "/META-INF/exception/exception_en";
                in = BundleUtil.getBundleResourceFile(bundleContext.getBundle(), resourcePath, "properties");
                log.debug("DEFAULT : Exception Resource Path : " + resourcePath);
            }
        }

        props = new Properties();

        try {
            // A null stream makes Properties.load throw NullPointerException, which the catch
            // below logs, leaving props empty.
            props.load(in);
            StringBuffer strBuffer = new StringBuffer();
            strBuffer.append("Load Exception Message Resource");
            strBuffer.append(SystemPropHelper.CR);
            // Dumps every loaded key, padded to 50 characters, and its template to the debug log.
            for (Object key : props.keySet()) {
                strBuffer.append(StringUtils.rightPad((String) key, 50));
                strBuffer.append("\t");
                strBuffer.append(props.getProperty((String) key));
                strBuffer.append(SystemPropHelper.CR);
            }
            log.debug(strBuffer.toString());
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.error(e, e);
            } else {
                log.error(e);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    log.error(e);
                }
            }
        }

    }

    /**
     * Returns null when the key is absent; _format treats that like an empty template.
     */
    public String getString(String key) {
        String value = "";
        try {
            value = props.getProperty(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }

        return value;
    }

    /**
     * The operation comes from the stack trace only; use the overload below to supply a fallback
     * class and operation.
     */
    public String format(String aKey, Object[] aArgs) {
        Object[] fullArgs = this.preAppendOperation(aArgs);

        return _format(aKey, fullArgs);
    }

    public String format(String aKey, Class serviceClass, String operation, Object[] aArgs) {
        Object[] fullArgs = this.preAppendOperation(serviceClass, operation, aArgs);
        return _format(aKey, fullArgs);
    }

    /**
     * Template argument {0} is the service operation and the caller's arguments start at {1}; for
     * args {"LOT1", "name"} and operation LotService.create, {1} is LOT1 and {2} is name.
     */
    protected String _format(String aKey, Object[] aArgs) {
        String template = getString(aKey);
        if (StringUtils.isEmpty(template)) {
            return getDefaultMessage(aKey, aArgs);
        }

        return MessageFormat.format(template, aArgs);
    }

    /**
     * For key NotFoundException and args [A, B] this returns !NotFoundException! [A, B]; the
     * trailing ", " of the loop is trimmed, and empty args give !NotFoundException! [].
     */
    protected String getDefaultMessage(String aKey, Object[] aArgs) {
        StringBuilder builder = new StringBuilder();

        builder.append("!");
        builder.append(aKey);
        builder.append("! [");
        if (aArgs.length > 0) {
            for (Object arg : aArgs) {
                builder.append(arg);
                builder.append(", ");
            }

            builder.delete(builder.length() - 2, builder.length());
        }
        builder.append("]");

        return builder.toString();
    }

    public Object[] preAppendOperation(Object[] args) {
        Object[] fullArgs = preAppend(args, StackTraceUtils.getServiceOperation());
        return fullArgs;
    }

    public Object[] preAppendOperation(Class serviceClass, String operation, Object[] aArgs) {
        Object[] fullArgs = preAppend(aArgs, this.getServiceOperation(serviceClass, operation));
        return fullArgs;
    }

    /**
     * The stack-trace result wins; the given class and operation are used only when that lookup
     * returns Unknown. FooServiceImpl with create gives FooService.create; a null class with an
     * empty operation gives "".
     */
    public String getServiceOperation(Class serviceClass, String operation) {
        String serviceOperation = StackTraceUtils.getServiceOperation();
        if (!serviceOperation.equals("Unknown")) {
            return serviceOperation;
        } else {
            if (serviceClass == null) {
                return StringUtils.isEmpty(operation) ? "" : "Unknown." + operation;
            }

            // strip the "Impl" suffix from implementation class names
            if (serviceClass.getSimpleName().endsWith("Impl")) {
                return serviceClass.getSimpleName().substring(0, serviceClass.getSimpleName().length() - 4) + "." + operation;
            } else {
                return serviceClass.getSimpleName() + "." + operation;
            }
        }
    }

    /**
     * Null or empty elements return src itself, and a null src returns elements itself, so no copy
     * is made then; otherwise elements come first, followed by src.
     */
    public Object[] preAppend(Object[] src, Object... elements) {
        if (elements == null) {
            return src;
        }

        if (elements.length == 0) {
            return src;
        }

        if (src == null) {
            return elements;
        }

        Object[] newArray = new Object[src.length + elements.length];
        System.arraycopy(elements, 0, newArray, 0, elements.length);
        System.arraycopy(src, 0, newArray, elements.length, src.length);

        return newArray;
    }
}
