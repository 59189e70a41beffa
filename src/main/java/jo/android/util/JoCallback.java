/*
 * Callback base class; call accepts any arguments and does nothing unless a subclass overrides it.
 */
package jo.android.util;

public class JoCallback {
	
	 public void call(Object...os){
		 
	 }
}
