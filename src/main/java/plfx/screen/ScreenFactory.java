/*
 * Builds shells, menu templates and screens from descriptor.properties files read through Locator.
 * Each create method that takes a path first validates it with checkPath. It then loads the
 * descriptor and takes the factory class name from it, or derives a default. The class is
 * instantiated reflectively and checked against the expected factory interface. Finally the path
 * and properties go to the factory. Reflection failures are wrapped in the method's own checked
 * exception. The alias table maps some screen type names onto others.
 */
package plfx.screen;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.screen.menu.MenuFactory;
import plfx.screen.menu.MenuTemplate;
import plfx.screen.pay.CommonSumScreen;
import plfx.screen.pay.SumScreenFactory;
import plfx.shell.Shell;
import plfx.shell.ShellFactory;
import plfx.util.Locator;

public class ScreenFactory {

	private static final Logger log = Options.GUI;

	/**
	 * Filled once by the static block and only read afterwards. Keys are matched against a whole
	 * path or its first segment.
	 */
	private final static Map<String, String> aliases = new HashMap<>();

	static {
		aliases.put("digital", "numeric");
		aliases.put("letter", "group");
		aliases.put("sum", "cash");
	}

	public static String getCommonScreenAlias(String type) throws ScreenCreateException {
		if (aliases.get(type) != null) {
			log.info("Alias found: " + type);
			return aliases.get(type);
		}
		// For an unaliased path, split and join give back the same text, except that trailing
		// slashes are lost because String.split drops trailing empty strings ("a/" gives "a").
		String[] parts = type.split("/");
		String newPart = aliases.get(parts[0]);
		if (newPart != null) {
			parts[0] = newPart;
		}
		return String.join("/", parts);
	}

	public static Shell createShell() throws ShellCreateException {
		log.info("--------------------------------------------------------------------------------");
		log.info("Create shell");
		Properties prop = load("/shell/");
		// Without a type property, the class loaded is plfx.shell.DefaultShellFactory.
		String type = prop.getProperty("type", "Default");
		log.info("Shell type: " + type);

		try {
			String factoryName = "plfx.shell." + type + "ShellFactory";

			log.info("Factory: " + factoryName);
			// Class.newInstance needs an accessible no-argument constructor. A missing class, an
			// abstract class or an inaccessible constructor ends in the catch below.
			Object instance = Class.forName(factoryName).newInstance();
			log.info("Loaded class: " + instance.getClass().getCanonicalName());
			// ShellCreateException is not among the caught types, so this one leaves the method
			// unwrapped.
			if (!(instance instanceof ShellFactory)) {
				throw new ShellCreateException("Wrong controller type: " + instance.getClass().getName());
			}
			ShellFactory sf = (ShellFactory) instance;
			log.info("Try to create shell");
			Shell sh = sf.create(prop);
			log.info("---- Shell successfully created");
			return sh;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
			throw new ShellCreateException("Error on creating Shell", ex);
		}
	}

	public static MenuTemplate createMenuTemplate(String path) throws TemplateCreateException {
		// checkPath returns the problem instead of throwing it, so each caller wraps it in its own
		// exception type.
		Exception inv = checkPath(path);
		if (inv != null) {
			throw new TemplateCreateException(inv);
		}

		log.info("--------------------------------------------------------------------------------");
		log.info("Create menu screen: " + path);
		// An '@' path such as "@main" is read from /gui/system/screen/main/, because load drops
		// everything up to and including the '@'.
		Properties prop = load("/screen/menu/" + path);
		String factory = prop.getProperty("factory", "plfx.screen.menu.DefaultMenuFactory");
		try {
			log.info("Factory: " + factory);
			Object instance = Class.forName(factory).newInstance();
			if (!(instance instanceof MenuFactory)) {
				throw new TemplateCreateException("Wrong controller type: " + instance.getClass().getName());
			}
			MenuFactory sf = (MenuFactory) instance;
			// The factory receives the path as validated, with any '@' still in it.
			MenuTemplate mt = sf.create(path, prop);
			log.info("---- MenuTemplate successfully created");
			return mt;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
			throw new TemplateCreateException("Error on creating ShellFactory", ex);
		}
	}

	public static CommonScreen createCommonScreen(String path) throws ScreenCreateException {
		log.info("Try to create screen type: " + path);
		Exception inv = checkPath(path);
		if (inv != null) {
			throw new ScreenCreateException(inv);
		}
		// descriptorPath drops every '@' and selects the descriptor and the default factory. The aliased
		// path is what the factory receives. For example, "digital/x" loads the "digital/x"
		// descriptor and defaults to plfx.screen.input.digital.DefaultDigitalFactory, which gets
		// "numeric/x".
		String descriptorPath = path.replace("@", "");
		path = getCommonScreenAlias(path);
		log.info("--------------------------------------------------------------------------------");
		log.info("Create common screen: " + descriptorPath);
		String screenType = extractType(descriptorPath);
		log.info("Screen type: " + screenType);
		// descriptorPath carries no '@', so load reads this descriptor from the skin directory.
		Properties prop = load("/screen/pay/" + descriptorPath);
		String factory = prop.getProperty("factory",
				"plfx.screen.input." + screenType + ".Default" + getPrefix(screenType) + "Factory");
		try {
			log.info("Factory: " + factory);
			Object instance = Class.forName(factory).newInstance();
			if (!(instance instanceof CommonScreenFactory)) {
				throw new ScreenCreateException("Wrong controller type: " + instance.getClass().getName());
			}
			CommonScreenFactory sf = (CommonScreenFactory) instance;
			// path is the aliased form here and may still begin with '@'.
			CommonScreen screen = sf.create(path, prop);
			log.info("---- CommonScreen successfully created");
			return screen;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
			throw new ScreenCreateException("Error on creating CommonScreen, type: " + path, ex);
		}
	}

	public static CommonSumScreen createCommonSumScreen(String path) throws ScreenCreateException {
		log.info("Try to create sum screen type: " + path);
		Exception inv = checkPath(path);
		if (inv != null) {
			throw new ScreenCreateException(inv);
		}
		// Unlike createCommonScreen, only a whole-path match is aliased here: "sum" becomes
		// "cash", but "sum/x" stays as it is.
		if (aliases.get(path) != null) {
			path = aliases.get(path);
			log.info("Alias found: " + path);
		}
		log.info("--------------------------------------------------------------------------------");
		log.info("Create common sum screen: " + path);
		// The '@' stays in path, so both load and the factory see it, but the type drops it. For
		// example, "@cash" gives type "cash" and the default class
		// plfx.screen.pay.cash.DefaultCashFactory.
		String screenType = extractType(path.replace("@", ""));
		log.info("Screen type: " + screenType);
		Properties prop = load("/screen/pay/" + path);
		String factory = prop.getProperty("factory",
				"plfx.screen.pay." + screenType + ".Default" + getPrefix(screenType) + "Factory");
		try {
			log.info("Factory: " + factory);
			Object instance = Class.forName(factory).newInstance();
			if (!(instance instanceof SumScreenFactory)) {
				throw new ScreenCreateException("Wrong controller type: " + instance.getClass().getName());
			}
			SumScreenFactory sf = (SumScreenFactory) instance;
			CommonSumScreen screen = sf.create(path, prop);
			log.info("---- CommonSumScreen successfully created");
			return screen;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
			throw new ScreenCreateException("Error on creating CommonSumScreen, type: " + path, ex);
		}
	}

	/**
	 * An '@' leading the screen path after the caller's prefix selects the system screen directory,
	 * where the path goes without the prefix and the '@'. Other paths go under the skin directory,
	 * with {name} left for Locator.
	 */
	private static Properties load(String path) {
		// Any '@' selects the system branch. For example, "/screen/pay/@cash" reads
		// /gui/system/screen/cash/descriptor.properties.
		int pos = path.indexOf('@');
		if (pos >= 0) {
			return Locator.readQuietly("/gui/system/screen/" + path.substring(pos + 1) + "/descriptor.properties", false);
		} else {
			return Locator.readQuietly("/gui/skin/{name}/" + path + "/descriptor.properties", false);
		}
	}

	/**
	 * Returns the first segment, so "numeric/x" gives "numeric"; a path with no '/' is returned
	 * whole. A null or empty path raises ScreenCreateException.
	 */
	private static String extractType(String path) throws ScreenCreateException {
		if (path == null || path.isEmpty()) {
			throw new ScreenCreateException("Path is not set");
		}

		int pos = path.indexOf('/');
		String type = path;
		if (pos >= 0) {
			type = path.substring(0, pos);
		}

		return type;
	}

	/**
	 * Upper-cases only the first character: "cash" gives "Cash" and "my_type" gives "My_type". An
	 * empty type would throw StringIndexOutOfBoundsException, but extractType never returns one.
	 */
	private static String getPrefix(String type) {
		return Character.toUpperCase(type.charAt(0)) + type.substring(1);
	}

	/**
	 * Checks in two passes. The loop reports the first character outside a-z, 0-9, '/', '_' and
	 * '@' with its index; for example, "Menu" fails on 'M' at 0. The regex then checks the
	 * structure. A null path yields an exception object, not a NullPointerException.
	 */
	private static IllegalArgumentException checkPath(String path) {
		if (path == null) {
			return new IllegalArgumentException("Path is not set");
		}
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if ((c < 'a' || c > 'z') && (c < '0' || c > '9') && c != '/' && c != '_' && c != '@') {
				return new IllegalArgumentException(
						"Wrong charachter '" + c + "' at position " + i + " on path: " + path);
			}
		}
		// Allows one optional leading '@' and non-empty segments joined by single slashes. So "",
		// "a//b", "/a", "a/" and "a@b" are rejected, while "@a/b_1" passes.
		if (!path.matches("@?[a-z\\d_]+(/[a-z\\d_]+)*")) {
			return new IllegalArgumentException("Path has wrong format: " + path);
		}
		return null;
	}
}
