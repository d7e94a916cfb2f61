/*
 * Builds component objects by reflection. Each createComponentInstance overload reads the
 * implementation class name from the type's metamodel definition. It then invokes that class's
 * public constructor whose parameter types exactly match the overload's arguments. A missing class
 * name yields null rather than an error, while load and construction failures surface as
 * MDSException.
 */
package oracle.adf.mds.dt.mds.generic;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;

public class ReflectionUtils {
	public static MDSUIComponent createComponentInstance(
			MDSMetadataManager manager, String type,
			String prefix, String namespace, MDSDocument doc,
			MDSComponent parent, MDSUIComponent insertBefore) throws MDSException {
		MDSUIComponent comp = null;
		
		String className = getImplClassName(manager, namespace, type);
		// Needs a public constructor taking (String, String, String, MDSDocument, MDSComponent,
		// MDSUIComponent) in that order; null parent or insertBefore values are passed through as
		// given.
		if (className != null)
			comp = (MDSUIComponent) createInstance(className,
					new Class[] { getClass("java.lang.String"), //$NON-NLS-1$
							getClass("java.lang.String"), //$NON-NLS-1$
							getClass("java.lang.String"), //$NON-NLS-1$
							getClass("oracle.adf.mds.dt.mds.generic.MDSDocument"), //$NON-NLS-1$
							getClass("oracle.adf.mds.dt.mds.generic.MDSComponent"), //$NON-NLS-1$
							getClass("oracle.adf.mds.dt.mds.generic.MDSUIComponent") }, //$NON-NLS-1$
					new Object[] { type, prefix, namespace, doc, parent, insertBefore });
		
		return comp;
	}
	
	public static MDSUIComponent createComponentInstance(
			MDSMetadataManager manager, String type, MDSDocument doc)
			throws MDSException {
		MDSUIComponent comp = null;
		
		// Looks the type up with a null namespace, and needs a public (String, MDSDocument)
		// constructor.
		String className = getImplClassName(manager,null, type);
		if (className != null)
			comp = (MDSUIComponent) createInstance(className,
					new Class[] { getClass("java.lang.String"), //$NON-NLS-1$
							getClass("oracle.adf.mds.dt.mds.generic.MDSDocument")}, //$NON-NLS-1$
					new Object[] { type, doc});
		
		return comp;
	}

	public static MDSUIComponent createComponentInstance(
			MDSMetadataManager manager, String type,
			String prefix, String namespace, MDSDocument doc) throws MDSException {
		MDSUIComponent comp = null;
		
		String className = getImplClassName(manager,namespace, type);
		// Needs a public (String, String, String, MDSDocument) constructor receiving type, prefix,
		// namespace and doc.
		if (className != null)
			comp = (MDSUIComponent) createInstance(className,
					new Class[] { getClass("java.lang.String"), //$NON-NLS-1$
							getClass("java.lang.String"), //$NON-NLS-1$
							getClass("java.lang.String"), //$NON-NLS-1$
							getClass("oracle.adf.mds.dt.mds.generic.MDSDocument")}, //$NON-NLS-1$
					new Object[] { type, prefix, namespace, doc });
		
		return comp;
	}
	
	
   	/**
   	 * Returns null when the manager has no definition, the definition has no metamodel element, or
   	 * the class-name property is absent or empty; mapping empty to null lets callers make a single
   	 * null check.
   	 */
   	private static String getImplClassName(MDSMetadataManager manager, String namespace, String type) throws MDSException {
   	    String className = null;
   	    
   	    ObjectDef def = manager.getObjectDef(namespace, type);
   	    if (def != null) {
   	        MMElement el = def.getMMElement();
   	        if (el != null) {
   	            className = (String) el.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_IMPL_CLASS_ATTR); //$NON-NLS-1$
   	            
   	            if ("".equals(className))
   	                className = null;
   	        }
   	    }
   	    
   	    return className;
   	}

	/**
	 * Null or empty names return null; a name Class.forName cannot load becomes an MDSException
	 * with code CLASS_LOAD_FAIL carrying the name.
	 */
	private static Class getClass(String className) throws MDSException {
		if (className == null || className.equals(""))  //$NON-NLS-1$
			return null;

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new MDSException(e, "CLASS_LOAD_FAIL",  //$NON-NLS-1$
					new String[] { className });
		}
	}

	/**
	 * A null argTypes array uses the no-argument constructor. Missing constructors, exceptions
	 * thrown inside the constructor, abstract classes and access failures all become
	 * CLASS_INST_FAIL, while a CLASS_LOAD_FAIL raised by getClass passes through unchanged.
	 */
	private static Object createInstance(String className, Class[] argTypes,
			Object[] args) throws MDSException {
		try {
			Class objClass = getClass(className);
			
			if (argTypes != null) {
				Constructor c = objClass.getConstructor(argTypes);
				return c.newInstance(args);
			} else
				return objClass.newInstance();
			
		} catch (NoSuchMethodException e) {
			throw new MDSException(e, "CLASS_INST_FAIL", //$NON-NLS-1$
					new String[] {className});
		} catch (InvocationTargetException e) {
			throw new MDSException(e, "CLASS_INST_FAIL",  //$NON-NLS-1$
					new String[] {className});
		} catch (InstantiationException e) {
			throw new MDSException(e, "CLASS_INST_FAIL",  //$NON-NLS-1$
					new String[] {className});
		} catch (IllegalAccessException e) {
			throw new MDSException(e, "CLASS_INST_FAIL", //$NON-NLS-1$
					new String[] {className});
		}
	}
}
