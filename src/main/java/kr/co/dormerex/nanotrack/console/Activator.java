/*
 * Exposes nanoTrack services to the OSGi console so an operator can call service methods by
 * reflection, using arguments described in XML. `start` registers this object as a command
 * provider. `_ntt` and `_ntbt` turn console arguments into a test file, a service name and method
 * names, then hand each method to `executeTest`. `executeTest` loads the XML, finds the matching
 * service and method elements, and gets the service through `getService`. It builds the arguments
 * with `xmlConverter`, resolves the target with `findMethod`, and prints the outcome. `_ntrt`
 * takes a single XML message and prints the result or exception as XML. `ntbtFile` and `nttFile`
 * are default paths shared across commands and replaced by the `-s` options.
 */
package kr.co.dormerex.nanotrack.console;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.nanoFrameServiceProxy;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.alarm.AlarmServiceProxy;
import kr.co.dormerex.nanotrack.area.AreaServiceProxy;
import kr.co.dormerex.nanotrack.behavior.BehaviorServiceProxy;
import kr.co.dormerex.nanotrack.consumable.ConsumableServiceProxy;
import kr.co.dormerex.nanotrack.datacollection.DataCollectionServiceProxy;
import kr.co.dormerex.nanotrack.durable.DurableServiceProxy;
import kr.co.dormerex.nanotrack.factory.FactoryServiceProxy;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.gradedefinition.GradeDefinitionServiceProxy;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.material.MaterialGroupServiceProxy;
import kr.co.dormerex.nanotrack.name.NameServiceProxy;
import kr.co.dormerex.nanotrack.policy.PolicyServiceProxy;
import kr.co.dormerex.nanotrack.port.PortServiceProxy;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.productrequest.ProductRequestServiceProxy;
import kr.co.dormerex.nanotrack.productrequestplan.ProductRequestPlanServiceProxy;
import kr.co.dormerex.nanotrack.statemodel.StateModelServiceProxy;
import kr.co.dormerex.nanotrack.transportgroup.TransportGroupServiceProxy;
import kr.co.dormerex.nanotrack.user.UserServiceProxy;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.springframework.util.ClassUtils;

import xutil4j.xml.JdomUtils;

public class Activator implements BundleActivator, CommandProvider {

	private BundleContext context;
	private Log log = LogFactory.getLog(Activator.class);
	/**
	 * Default batch file, relative to the process working directory. `ntbt` reads it when no `-f`
	 * is given, including for `-l` and `-n`. Only `ntbt -s` replaces it.
	 */
	private String ntbtFile = "." + SystemUtils.FILE_SEPARATOR + "ntbt.xml";
	/**
	 * Default test file that `ntt` uses when no `-f` is given. Only `ntt -s` replaces it, and only
	 * with a path that exists.
	 */
	private String nttFile = "." + SystemUtils.FILE_SEPARATOR + "ntt.xml";
	/**
	 * Raw format adds no indentation or line breaks, so `_ntrt` prints the whole return element as
	 * one console line.
	 */
	private XMLOutputter xmlOutputter = new XMLOutputter(Format.getRawFormat());
	/**
	 * Shared converter used both ways: parameter elements become argument objects, and results or
	 * exceptions become XML text.
	 */
	private XmlConverter xmlConverter = new XmlConverter();
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void start(BundleContext context) throws Exception {

		System.out.println();
		System.out.println("Welcome to nanoTrack Console Service ...");
		System.out.println();
		
		this.context = context;
        Hashtable properties = new Hashtable();
        // Registering under the CommandProvider interface name lets the Equinox console treat each
        // public method starting with an underscore as a command: ntt, ntbt, ntrt and terminate.
        context.registerService(CommandProvider.class.getName(), this, properties);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {

		System.out.println();
		System.out.println("Stop nanoTrack Console Service ...");
		System.out.println();
	}

	@Override
	public String getHelp() {

		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\n");
		buffer.append("--- nanoTrack Test Commands ---");
		buffer.append("\n");
		buffer.append("	ntt - test nanoTrack Service");
		buffer.append("\n");
		buffer.append("		usage : ntt -f [TEST_FILE] [SERVICE_NAME] [METHOD_NAME...]");
		buffer.append("\n");
		buffer.append("		  osgi> ntt -f ntt.xml UserProfileServiceImpl logIn logOut");
		buffer.append("\n");
		buffer.append("		  osgi> ntt UserProfileServiceImpl logIn logOut");
		buffer.append("\n");
		buffer.append("		usage : ntt -s [TEST_FILE]");
		buffer.append("\n");
		buffer.append("		  osgi> ntt -s new_ntt.xml");
		buffer.append("\n");
		buffer.append("	ntbt - batch test nanoTrack Service");
		buffer.append("\n");
		buffer.append("		usage : ntbt -f [BATCHTEST_FILE] [TASK...]");
		buffer.append("\n");
		buffer.append("		  osgi> ntbt ntbt.xml logIn logOut");
		buffer.append("\n");		
		buffer.append("		usage : ntbt -s [BATCHTEST_FILE]");
		buffer.append("\n");
		buffer.append("		  osgi> ntbt -s new_ntbt.xml");
		buffer.append("\n");		
		
		return buffer.toString();
	}

	private void setBatchFile(CommandInterpreter ci, String batchFile) {
		
		// A missing argument only prints help. A path that does not exist leaves the current batch
		// file unchanged. The path is stored as typed, so a relative path still resolves against
		// the working directory when used later.
		if (batchFile == null) {
			ci.println(getHelp());
		} else if (!new File(batchFile).exists()) {
			ci.println("Can not found '" + new File(batchFile).getAbsolutePath() + "' file.");
		} else {
			this.ntbtFile = batchFile;
			
			ci.println("Set Batch File Path Completed [ " + new File(batchFile).getAbsolutePath() + " ]");
		}
	}
	
	private void printBatchList(CommandInterpreter ci, String batchFile) 
			    throws JDOMException, IOException {

		Document doc = JdomUtils.loadFile(batchFile);

    	// Numbering starts at 1 and follows document order, counting only task elements, the same
    	// way `getBatchTaskName` counts. The numbers shown by `ntbt -l` can therefore be passed to
    	// `ntbt -n`.
    	int line = 1;
    	for (Object obj : doc.getRootElement().getChildren("task")) {
    		if (obj instanceof Element) {
    			Element element = (Element) obj;
    	
    			ci.print(String.valueOf(line));
    			ci.print("	");
    			ci.println(element.getAttributeValue("name"));
    			
    			line++;
    		}
    	}
	}
	
	/**
	 * Returns the name of the task at 1-based position `no`. With tasks logIn and logOut, no=2
	 * gives logOut. Zero, negative or too-large positions return null, and `_ntbt` drops those
	 * silently.
	 */
	private String getBatchTaskName(Document doc, int no) {

    	int line = 1;
    	for (Object obj : doc.getRootElement().getChildren("task")) {
    		if (obj instanceof Element) {
    			Element element = (Element) obj;
    	
    			if (no == line) {
    				return element.getAttributeValue("name");
    			}
    			line++;
    		}
    	}
    	
    	return null;
	}
	
	public void _terminate(CommandInterpreter ci) {
		
		// Management shutdown runs before the console `close` command is issued through the
		// interpreter.
		nanoFrameServiceProxy.terminateAfterManagement();
		
		ci.execute("close");
	}
	
	public void _ntbt(CommandInterpreter ci) throws Exception {
		
		String batchFile = this.ntbtFile;
		List<String> taskList = new ArrayList<String>();
		
		// The first argument picks the mode. `-s` and `-l` return without running anything. `-f`
		// uses the given file for this call only and does not store it. `-n` takes task numbers
		// against the current default file. Any other word is itself the first task name.
		String arg = ci.nextArgument();
		
		if (arg == null) {
			ci.println(getHelp());
			return;
		} else if (arg.equalsIgnoreCase("-s")) {
			setBatchFile(ci, ci.nextArgument());
			
			return;
		} else if (arg.equalsIgnoreCase("-l")) {
			printBatchList(ci, batchFile); 
			
			return;
		} else if (arg.equalsIgnoreCase("-f")) {
			batchFile = ci.nextArgument();
			if (batchFile == null) {
				ci.println(getHelp());
				return;
			}
						
			if (!new File(batchFile).exists()) {
				ci.println("Can not found '" + new File(batchFile).getAbsolutePath() + "' file.");
				return;
			}
		
			String task = null;
		    while ((task = ci.nextArgument()) != null) {
		    	taskList.add(task);
		    }
		} else if (arg.equalsIgnoreCase("-n")) {
			// Each number is parsed with Integer.parseInt, so a non-numeric argument throws
			// NumberFormatException out of the command.
			Document doc = JdomUtils.loadFile(batchFile); 
			
			String no = null;
		    while ((no = ci.nextArgument()) != null) {
		    	String taskName = getBatchTaskName(doc, Integer.parseInt(no));
		    	if (taskName != null) {
		    		taskList.add(taskName);
		    	}
		    }
		} else {
			taskList.add(arg);
			
			String task = null;
		    while ((task = ci.nextArgument()) != null) {
		    	taskList.add(task);
		    }
		}
		
		// An empty task list prints help instead of running. This happens for `-f file` with no
		// task names, or when every `-n` number is out of range.
		if (taskList.size() == 0) {
			ci.println(getHelp());
			return;
		}

		// The file is loaded again here, even for `-n`, and this second load is the one used to
		// run the tasks.
		Document doc = JdomUtils.loadFile(batchFile);
		// test files are resolved relative to the batch file's directory
		String dirPath = new File(batchFile).getAbsoluteFile().getParentFile().getAbsolutePath();
		
		// Tasks run in command-line order. Each name is matched case-insensitively, and the
		// `break` stops at the first matching task element. A name with no matching task is
		// skipped without any message.
		for (String taskName : taskList) {
			for (Object taskObject : doc.getRootElement().getChildren("task")) {
				if (taskObject instanceof Element) {
					Element taskElement = (Element) taskObject;
				
					if (taskElement.getAttributeValue("name").equalsIgnoreCase(taskName)) {
						// Each matched task must contain `file` and `service` child elements.
						// Without them, getChild returns null and the attribute read throws
						// NullPointerException.
						String testFile = taskElement.getChild("file").getAttributeValue("path");
						String serviceName = taskElement.getChild("service").getAttributeValue("ref");
						
						// If the task has no direct `method` child, every `method` listed under
						// its `service` element runs, in document order. Otherwise only the single
						// named method runs. `executeTest` then looks the method up again by name
						// in the test file.
						if (taskElement.getChild("method") == null) {
							for (Object method : taskElement.getChild("service").getChildren("method")) {
								Element methodEle = (Element) method;
								String methodName = methodEle.getAttributeValue("name");
								
								// The test file path is joined to the batch file's directory with
								// a separator, so the `path` attribute is treated as relative.
								this.executeTest(dirPath + SystemUtils.FILE_SEPARATOR + testFile, serviceName, methodName, ci);
							}
							break;
						} else {
						
							String methodName = taskElement.getChild("method").getAttributeValue("name");
							
							this.executeTest(dirPath + SystemUtils.FILE_SEPARATOR + testFile, serviceName, methodName, ci);
							break;
						}					
					}
				}
			}
		}
	}
	
	public void _ntt(CommandInterpreter ci) throws Exception {

		String testFile = this.nttFile;
		String serviceName = null;
		
		String arg = ci.nextArgument();
		
		if (arg == null) {
			ci.println(getHelp());
			return;
		} else if (arg.equalsIgnoreCase("-s")) {
			// Unlike `ntbt -s`, a successful change prints no confirmation, and the command
			// returns without running a test.
			String setFile = ci.nextArgument();
			
			if (setFile == null) {
				ci.println(getHelp());
			} else if (!new File(setFile).exists()) {
				ci.println("Can not found '" + new File(setFile).getAbsolutePath() + "' file.");
			} else {
				this.nttFile = setFile;
			}
			
			return;
		} else if (arg.equalsIgnoreCase("-f")) {
			testFile = ci.nextArgument();
			if (testFile == null) {
				ci.println(getHelp());
				return;
			}
						
			if (!new File(testFile).exists()) {
				ci.println("Can not found '" + new File(testFile).getAbsolutePath() + "' file.");
				return;
			}
			
			serviceName = ci.nextArgument();
			if (serviceName == null) {
				ci.println(getHelp());
				return;
			}
		} else {
			// Without `-f`, the first argument is the service name and the default test file is
			// used.
			serviceName = arg;
		}
		
		List<String> methodList = new ArrayList<String>();
		String methodName = null;
	    // All remaining arguments are method names, each run by its own `executeTest` call. An
	    // exception raised in `executeTest` outside its try block, such as from `getService` or
	    // `findMethod`, ends the loop and skips the remaining methods.
	    while ((methodName = ci.nextArgument()) != null) {
	    	methodList.add(methodName);
	    }
	    if (methodList.size() == 0) {
			ci.println(getHelp());
			return;
		}

	    for (String method : methodList) {
	    	this.executeTest(testFile, serviceName, method, ci);
	    }
	}
	
	public void _ntrt(CommandInterpreter ci) {
		
		try {
			// Expects the entire message as one argument: a root with an optional `name` attribute
			// for the bundle, and a `service` child with a `ref` attribute. That child holds a
			// `method` with a `name` and `parameter` children.
			String arg = ci.nextArgument();
			
			Document doc = null;
			try {
				doc = JdomUtils.loadText(arg);
			} catch (Exception e) {
				if (log.isDebugEnabled()) {
					log.error("Invalidate NTRT Message - " + arg, e);
				} else {
					log.error("Invalidate NTRT Message - " + arg + " Reason:" + e.getMessage());
				}
				// A message that cannot be parsed is logged only, and nothing is printed to the
				// console.
				return;
			}
			
			if (log.isDebugEnabled()) {
				log.debug("NTRT BEGIN - " + SystemUtils.LINE_SEPARATOR + JdomUtils.toString(doc.getRootElement()));	
			}
			
			String bundleName = doc.getRootElement().getAttributeValue("name");
			Element serviceElement = doc.getRootElement().getChild("service");			
			String serviceName = serviceElement.getAttributeValue("ref");
		
			Object service = null;
			// An empty or absent bundle name switches to BundleUtil lookup by service name alone.
			// Otherwise the static proxy getter chosen by `getService` is used.
			if (StringUtils.isNotEmpty(bundleName)) {
				service = getService(bundleName, serviceName);
			} else {
				service = BundleUtil.getService(serviceName);
			}
			
			Element methodElement = serviceElement.getChild("method");
			String methodName = methodElement.getAttributeValue("name");	
			List<Object> parameterValues = this.retrieveMethodParameterValues(methodElement);
			// Argument classes come from the runtime types of the converted values. A null value
			// contributes a null class, which `findMethod` handles in its fallback scan.
			List<Class> parameterClasses = new ArrayList<Class>();
			
			for (Object obj : parameterValues) {
				parameterClasses.add(obj == null ? null : obj.getClass());
			}
			
			Method method = this.findMethod(service.getClass(), methodName, parameterClasses);
			Object invokeResult = method.invoke(service, parameterValues.toArray());
			
			// The output is always a `return` element. It is empty when the method returned null
			// or is void, and otherwise holds the converted result.
			Element returnElement = new Element("return");
			if (invokeResult != null) {
				returnElement.addContent(xmlConverter.toElement(invokeResult));
			}
			
			if (log.isDebugEnabled()) {
				log.debug("NTRT END - " + SystemUtils.LINE_SEPARATOR + JdomUtils.toString(returnElement));	
			}
			
			ci.println(xmlOutputter.outputString(returnElement));
			
		} catch (InvocationTargetException e) {
			// The reflection wrapper is unwrapped so that the log and console show the service's
			// own exception. Debug logging adds the full stack trace; otherwise only the message
			// is logged.
			if (log.isDebugEnabled()) {
				log.error("", e.getTargetException());
			} else {
				log.error(e.getTargetException().getMessage());
			}

			ci.println(xmlConverter.toXmlString(e.getTargetException()));
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.error("", e);
			} else {
				log.error(e.getMessage());
			}

			// Any other failure, such as a missing service element, method or bundle, is printed
			// as XML in the same way as a service exception.
			ci.println(xmlConverter.toXmlString(e));
		}
	}
	
	/**
	 * Builds a success result element. Strings, timestamps, primitives and wrappers become plain
	 * text, so Integer 5 gives `<InvokeResult success="true"><Message>5</Message></InvokeResult>`.
	 * Any other non-null object is built by the recursive child builder.
	 */
	private Element toInvokeSuccessElement(Object object) {

		Element element = new Element("InvokeResult");
		element.setAttribute("success", "true"); 
		
		Element msgElement = new Element("Message");
		if (object != null) {
			if (object.getClass().equals(java.lang.String.class) ||
			    object.getClass().equals(java.sql.Timestamp.class) ||
				ClassUtils.isPrimitiveOrWrapper(object.getClass())) {
			
				msgElement.setText(object + "");
				
			} else {

				msgElement.addContent(this.toInvokeSuccessChildElement(object));
			}
		}
		element.addContent(msgElement);	
		
		return element;
	}

	/**
	 * Recursively converts an object into XML. A list becomes `list` with one child per item, so
	 * `["a","b"]` gives `<list><String>a</String><String>b</String></list>`. A map becomes `map`
	 * with one `entry` per key. Anything else becomes an element named after its simple class
	 * name, with its toString as text.
	 */
	private Element toInvokeSuccessChildElement(Object object) {

		if (org.apache.commons.lang.ClassUtils.isAssignable(object.getClass(), java.util.List.class)) {
			Element listElement = new Element("list");
			
			List list = (List) object;
			for (Object item : list) {
				listElement.addContent(this.toInvokeSuccessChildElement(item));
			}
			
			return listElement;
		} else if (org.apache.commons.lang.ClassUtils.isAssignable(object.getClass(), java.util.Map.class)) {
			Element mapElement = new Element("map");

			Map map = (Map) object;
			for (Object key : map.keySet()) {
				Element entryElement = new Element("entry");
				
		        // Simple keys and values are stored as attributes of the entry. Complex ones are
		        // nested inside `key` and `value` child elements by recursion.
		        if (key.getClass().equals(java.lang.String.class) ||
				    key.getClass().equals(java.sql.Timestamp.class) ||
			        ClassUtils.isPrimitiveOrWrapper(key.getClass())) {
			        
		        	entryElement.setAttribute("key", key.toString());
		        } else {

					Element keyElement = new Element("key");
					keyElement.addContent(this.toInvokeSuccessChildElement(key));

					entryElement.addContent(keyElement);
		        }
				
				Object value = map.get(key);
				
				if (value.getClass().equals(java.lang.String.class) ||
					value.getClass().equals(java.sql.Timestamp.class) ||
					ClassUtils.isPrimitiveOrWrapper(value.getClass())) {
					
					entryElement.setAttribute("value", value.toString());
				} else {
		
					Element valueElement = new Element("value");
					valueElement.addContent(this.toInvokeSuccessChildElement(value));

					entryElement.addContent(valueElement);
				}
				
				mapElement.addContent(entryElement);
			}
			
			return mapElement;
		} else {
			Element valueElement = new Element(object.getClass().getSimpleName());
			valueElement.setText(object.toString());
			
			return valueElement;
		}
	}
	
	/**
	 * Builds a failure result element with three children: the exception's simple class name, its
	 * message (empty text when the message is null), and the full printed stack trace including
	 * causes.
	 */
	private Element toInvokeFailElement(Throwable throwable) {

		Element element = new Element("InvokeResult");
		element.setAttribute("success", "false"); 
		
		Element exElement = new Element("ExceptionType");
		exElement.setText(throwable.getClass().getSimpleName());
		
		element.addContent(exElement);	
		
		Element msgElement = new Element("Message");
		msgElement.setText(throwable.getMessage() == null ? "" : throwable.getMessage());
		
		element.addContent(msgElement);	
		
		Element stackElement = new Element("StackTrace");
		StringWriter writer = new StringWriter();
		PrintWriter print = new PrintWriter(writer);
		throwable.printStackTrace(print);
		
		stackElement.setText(writer.toString());

		element.addContent(stackElement);		

		return element;
	}
	
	public void executeTest(String testFile, String serviceName, String methodName, 
			                CommandInterpreter ci) throws Exception {
		
		ci.println();
		ci.println("****************************************************************************");
		ci.println("*  TEST FILE : " + testFile);
		ci.println("*  SERVICE   : " + serviceName);
		ci.println("*  METHOD    : " + methodName);		
		ci.println("****************************************************************************");
		ci.println();
		
		// The test file's root `name` attribute picks the bundle passed to `getService`.
		Document doc = JdomUtils.loadFile(testFile);
		
		String bundleName = doc.getRootElement().getAttributeValue("name");	
		Element serviceElement = searchServiceElement(doc.getRootElement(), serviceName);
		if (serviceElement == null) {
			ci.println("Can not found '" + serviceName + "' service ...");
			ci.println("Check '" + testFile + "' file ...");
			
			return;
		}
		
		// The service name is replaced by the `ref` exactly as spelled in the file, because the
		// getter lookup in `getService` is case-sensitive. For example, typing
		// userprofileserviceimpl finds ref UserProfileServiceImpl and calls
		// getUserProfileServiceImpl.
		serviceName = serviceElement.getAttributeValue("ref");
		Object service = getService(bundleName, serviceName);
		
		Element methodElement = searchMethodElement(serviceElement, methodName);
		// A missing service or method element prints a notice and returns normally, so the
		// remaining `ntt` or `ntbt` methods still run.
		if (methodElement == null) {
			ci.println("Can not found '" + methodName + "' method ...");
			ci.println("Check '" + testFile + "' file ...");

			return;
		}
		// Takes the file's spelling of the method name, because `findMethod` compares names
		// exactly.
		methodName = methodElement.getAttributeValue("name");	
		List<Object> parameterValues = this.retrieveMethodParameterValues(methodElement);
		List<Class> parameterClasses = new ArrayList<Class>();
		
		for (Object obj : parameterValues) {
			parameterClasses.add(obj == null ? null : obj.getClass());
		}

		Class c = service.getClass();
		Method method = this.findMethod(c, methodName, parameterClasses);
		
		// Only printing the parameters and the invocation are guarded here. Failures from service
		// lookup, parameter conversion and method resolution above propagate to the command.
		try {
			for (int i = 0 ; i < parameterValues.size() ; i++) {
				Object param = parameterValues.get(i);
				if (param != null) {
					ci.println("Parameter[" + i + "] : " + param.getClass().getName());
					ci.println("	" + param);
					ci.println();
				} else {
					ci.println("Parameter[" + i + "] : " + "<null>");
					ci.println();
				}
			}
				
			Object invokeResult = method.invoke(service, parameterValues.toArray());

			// The result is wrapped in a return element, the same tag _ntrt prints; a void method's
			// return element is empty.
			String message = "<return>" + (invokeResult == null ? "" : xmlConverter.toXmlString(invokeResult)) + "</return>";
			
			ci.println();
			ci.println("****************************************************************************");
			ci.println("*  TEST SUCCESS : " + serviceName + "." + methodName);
			ci.println("*  RETURN VALUE : ");
			ci.println(message);
			ci.println("****************************************************************************");
			ci.println();
		} catch (InvocationTargetException e) {
			ci.println();
			ci.println("****************************************************************************");
			ci.println("*  TEST FAIL   : " + serviceName + "." + methodName);
			ci.println("*  EXCEPTION   : ");
			// Prints the exception thrown inside the service, not the InvocationTargetException
			// wrapper.
			ci.println(getStackTrace(e.getTargetException()));
			ci.println("****************************************************************************");
			ci.println();
		} catch (Exception e) {
			ci.println();
			ci.println("****************************************************************************");
			ci.println("*  TEST FAIL   : " + serviceName + "." + methodName);
			ci.println("*  EXCEPTION   : ");
			ci.println(getStackTrace(e));
			ci.println("****************************************************************************");
			ci.println();
		}
	}
	
	/**
	 * Renders the throwable's toString line, then one "at" line per frame of this throwable.
	 * Frames from `sun.reflect` and `java.lang.reflect` are dropped so the reflective call path
	 * does not bury the service frames. Causes are not printed.
	 */
	private String getStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter print = new PrintWriter(writer);
		print.println(throwable);
		for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
			if (!stackTraceElement.getClassName().startsWith("sun.reflect") &&
				!stackTraceElement.getClassName().startsWith("java.lang.reflect")) {
			print.println("	at " + stackTraceElement);
			}
		}

		return writer.toString();
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String getInvokeResultString(Object o) {

		StringBuffer buffer = new StringBuffer();
		
		// Arrays print as "[a, null]" for `{"a", null}`. Lists print their class name on one line
		// and then one item per line. Anything else uses its toString.
		if (o.getClass().isArray()) {
			// object 가 array 타입시
			buffer.append("[");
			
			Object[] array = (Object[]) o;
			for (int i = 0; i < array.length; i++) {
				if (i == 0) {
					buffer.append(array[i] + "");
				} else {
					buffer.append(", " + array[i]);
				}
			}
			
			buffer.append("]");	
		} else if (org.apache.commons.lang.ClassUtils.isAssignable(o.getClass(), java.util.List.class)) {
			buffer.append(o.getClass().getName());
			buffer.append(SystemUtils.LINE_SEPARATOR);
			
			List list = (List) o;
			for (Object object : list) {
				buffer.append(object + "");
				buffer.append(SystemUtils.LINE_SEPARATOR);
			}
		} else {
			buffer.append(o + "");
		}

		return buffer.toString();
	}
	
	/**
	 * The bundle name is compared case-insensitively against a fixed set. Each bundle maps to a
	 * proxy class whose public static no-argument getter "get" + serviceName is invoked with a
	 * null target. A getter that does not exist makes getMethod throw NoSuchMethodException.
	 */
	private Object getService(String bundleName, String serviceName) throws Exception {
		
		if (bundleName.equalsIgnoreCase("nanoTrack.User.Service")) {
			Method m = UserServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.Consumable.Service")) {
			Method m = ConsumableServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.Lot.Service")) {
			Method m = LotServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.ProcessFlow.Service")) {
			Method m = ProcessFlowServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.ProcessOperationSpec.Service")) {
			Method m = ProcessOperationSpecServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.Behavior.Service")) {
			Method m = BehaviorServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.Machine.Service")) {
			Method m = null;
			
			// The Machine bundle serves two proxies. Service names beginning with "Machine"
			// (case-sensitive) go to MachineServiceProxy, and all others go to
			// StateModelServiceProxy.
			if (serviceName.startsWith("Machine")) {
				m = MachineServiceProxy.class.getMethod("get" + serviceName);
			} else {
				m = StateModelServiceProxy.class.getMethod("get" + serviceName);
			}

			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.Port.Service")) {
			Method m = PortServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.Material.Service")) {
			Method m = MaterialGroupServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.ProcessGroup.Service")) {
			Method m = ProcessGroupServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.TransportGroup.Service")) {
			Method m = TransportGroupServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.DataCollection.Service")) {
			Method m = DataCollectionServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.Policy.Service")) {
			Method m = PolicyServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.Product.Service")) {
			Method m = ProductServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.Durable.Service")) {
			Method m = DurableServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.Generic.Service")) {
			Method m = GenericServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.Factory.Service")) {
			
			// The Factory bundle serves three proxies, chosen by case-sensitive prefix:
			// "GradeDefinition", then "Area", and otherwise FactoryServiceProxy.
			if (serviceName.startsWith("GradeDefinition")) {
				Method m = GradeDefinitionServiceProxy.class.getMethod("get" + serviceName);
				return m.invoke(null);
			} else if (serviceName.startsWith("Area")) {
				Method m = AreaServiceProxy.class.getMethod("get" + serviceName);
				return m.invoke(null);
			} else {
				Method m = FactoryServiceProxy.class.getMethod("get" + serviceName);
				return m.invoke(null);
			}
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.ProductRequest.Service")) {
			Method m = ProductRequestServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.ProductRequestPlan.Service")) {
			Method m = ProductRequestPlanServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoTrack.Name.Service")) {
			Method m = NameServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		if (bundleName.equalsIgnoreCase("nanoTrack.Alarm.Service")) {
			Method m = AlarmServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}
		
		if (bundleName.equalsIgnoreCase("nanoFrame.Kernel")) {
			Method m = nanoFrameServiceProxy.class.getMethod("get" + serviceName);
			return m.invoke(null);
		}

		// A bundle name outside the listed set ends the lookup with a RuntimeException.
		throw new RuntimeException("Can not found '" + bundleName + "' bundle ...");
	}
	
	/**
	 * Returns the first `service` child whose `ref` matches the name ignoring case, or null when
	 * none does. Later duplicates are never reached.
	 */
	private Element searchServiceElement(Element bundleElement, String serviceName) {
		
		for (Object serviceObject : bundleElement.getChildren("service")) {
			if (serviceObject instanceof Element) {
				Element tempElement = (Element) serviceObject;
				if (tempElement.getAttributeValue("ref").equalsIgnoreCase(serviceName)) {
					return tempElement;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same first-match, case-insensitive search over `method` children by their `name` attribute,
	 * returning null when none matches.
	 */
	private Element searchMethodElement(Element serviceElement, String methodName) {
		for (Object methodObject : serviceElement.getChildren("method")) {
			if (methodObject instanceof Element) {
				Element tempElement = (Element) methodObject;
				if (tempElement.getAttributeValue("name").equalsIgnoreCase(methodName)) {
					return tempElement;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The document order of `parameter` elements becomes the positional argument order. A method
	 * element with no parameters yields an empty list, which selects a no-argument method.
	 */
	private List<Object> retrieveMethodParameterValues(Element methodElement) throws Exception {
		
		List<Object> parameterValues = new ArrayList<Object>();
		for (Object parameter : methodElement.getChildren("parameter")) {
			if (parameter instanceof Element) {
				Element parameterElement = (Element) parameter;
				parameterValues.add(this.xmlConverter.toObject(parameterElement));
			}
		}
		
		return parameterValues;
	}
	
	/**
	 * First tries an exact public-method match on the runtime argument classes. That fails when a
	 * declared parameter is a supertype, a primitive, or the argument is null. The fallback then
	 * scans the public methods, including inherited ones, for the same name and arity.
	 */
	private Method findMethod(Class clazz, String methodName, List<Class> parameterClasses) 
			  throws SecurityException, NoSuchMethodException {

		try {
			return clazz.getMethod(methodName, 
					               parameterClasses.toArray(new Class[parameterClasses.size()]));
		}
		catch (Exception ex) {
			Class[] parameterTypes = parameterClasses.toArray(new Class[parameterClasses.size()]);
			for (Method method : clazz.getMethods()) {
				if (method.getName().equals(methodName) && 
					method.getParameterTypes().length == parameterClasses.size()) {
					
					boolean match = true;
					// Each argument class must be assignable to the parameter type, or be the
					// wrapper of a primitive parameter. For save(int, List) called with Integer
					// and ArrayList: Integer is the wrapper of int, and ArrayList is assignable to
					// List, so the method matches. A null argument class is accepted by
					// commons-lang's isAssignable only for a non-primitive parameter.
					for (int i = 0; i < parameterTypes.length; i++) {
						Class argParaType = parameterTypes[i];
						Class methodParaType = method.getParameterTypes()[i];
						
						if (!org.apache.commons.lang.ClassUtils.isAssignable(argParaType, methodParaType) &&
							org.apache.commons.lang.ClassUtils.primitiveToWrapper(methodParaType) != argParaType) {
							match = false;
							break;
						}
					}
					
					// The first compatible method in getMethods order wins. That order is not
					// specified, so compatible overloads can resolve either way.
					if (match) return method;
				}
			}
			
			// The message lists the argument classes, for example "x.Svc.save(java.lang.Integer,
			// null)".
			throw new NoSuchMethodException(clazz.getName() + "." + methodName + 
					                        argumentTypesToString(parameterClasses));
		}
	}

	/**
	 * Formats the classes as a comma-separated list in parentheses, writing "null" for a null
	 * entry. A null or empty list gives "()".
	 */
	private String argumentTypesToString(List<Class> argTypes) {
		
		StringBuilder buf = new StringBuilder();
	    buf.append("(");
	    if (argTypes != null) {
	    	for (int i = 0; i < argTypes.size(); i++) {
	    		if (i > 0) buf.append(", ");
	    		Class c = argTypes.get(i);
	    		buf.append((c == null) ? "null" : c.getName());
	    	}
	    }
	    buf.append(")");

		return buf.toString();
	}
}
