// Stand-in for org.eclipse.wb.swt.SWTResourceManager, the helper that WindowBuilder writes into
// the projects it edits; no registry serves it. Only the members this project calls, each cached.
package org.eclipse.wb.swt;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Resource;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {
	private static Map<Object, Color> colorMap = new HashMap<Object, Color>();
	private static Map<String, Image> imageMap = new HashMap<String, Image>();
	private static Map<String, Font> fontMap = new HashMap<String, Font>();

	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}

	public static Color getColor(int r, int g, int b) {
		RGB rgb = new RGB(r, g, b);
		Color color = colorMap.get(rgb);
		if (isGone(color)) {
			color = new Color(Display.getCurrent(), rgb);
			colorMap.put(rgb, color);
		}
		return color;
	}

	public static Font getFont(String name, int size, int style) {
		String key = name + '|' + size + '|' + style;
		Font font = fontMap.get(key);
		if (isGone(font)) {
			font = new Font(Display.getCurrent(), name, size, style);
			fontMap.put(key, font);
		}
		return font;
	}

	/** An image from the classpath; a blank one when it cannot be read. */
	public static Image getImage(Class<?> clazz, String path) {
		return image(clazz.getName() + '|' + path, () -> {
			try (InputStream stream = clazz.getResourceAsStream(path)) {
				return new Image(Display.getCurrent(), stream);
			}
		});
	}

	/** An image from a file; a blank one when it cannot be read. */
	public static Image getImage(String path) {
		return image(path, () -> new Image(Display.getCurrent(), path));
	}

	private static Image image(String key, Callable<Image> load) {
		Image image = imageMap.get(key);
		if (isGone(image)) {
			try {
				image = load.call();
			} catch (Exception e) {
				image = new Image(Display.getCurrent(), 10, 10);
			}
			imageMap.put(key, image);
		}
		return image;
	}

	/** A cached resource is made anew once it or its display is disposed. */
	private static boolean isGone(Resource resource) {
		return resource == null || resource.isDisposed() || resource.getDevice().isDisposed();
	}
}
