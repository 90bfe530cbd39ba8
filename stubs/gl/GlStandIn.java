// Stand-in for the device's OpenGL ES 1.1 context, which Robolectric lacks: it draws nothing,
// records each call by name and gives out texture names.
package gl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class GlStandIn {

	/** The calls made so far, each as its method name followed by its arguments. */
	public final List<String> calls = new ArrayList<String>();
	private int lastTexture;

	public GL10 gl() {
		return (GL10) Proxy.newProxyInstance(GlStandIn.class.getClassLoader(),
				new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
					StringBuilder call = new StringBuilder(method.getName());
					for (Object arg : args == null ? new Object[0] : args)
						call.append(' ').append(arg instanceof int[] ? Arrays.toString((int[]) arg) : arg);
					calls.add(call.toString());
					if (method.getName().equals("glGenTextures"))
						((int[]) args[1])[(Integer) args[2]] = ++lastTexture;
					if (method.getName().equals("glGetString"))
						return "GL stand-in";
					Class<?> type = method.getReturnType();
					return type == int.class ? 0 : type == boolean.class ? false : null;
				});
	}
}
