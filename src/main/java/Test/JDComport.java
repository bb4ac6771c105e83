/*
 * Wraps an OLE control, created from the programmatic identifier inside a frame on a new shell, so
 * callers can invoke its automation methods by name and attach event listeners. Names go through
 * getID to dispatch IDs, which execute then invokes with no arguments. The idOn fields hold event
 * numbers to pass to addEventListener and removeEventListener.
 */
package Test;

import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Shell;

public class JDComport {

	private OleFrame _frame;
	private OleControlSite _site;
	private OleAutomation _auto;
	
	public int idOnOpen = 1;
	public int idOnClose = 2;
	public int idOnRead = 3;
	public int idOnKeyPress = 4;
	public int idOnWaveIn = 5;
	
	JDComport(){
		Shell shell = new Shell();
		_frame = new OleFrame(shell, SWT.NONE);
		_site = new OleControlSite(_frame, SWT.NONE, "JDCompPort.JDComponent");
		_auto = new OleAutomation(_site);
	}
	
	/**
	 * Returns the dispatch ID for a member name, or -1 when the name is unknown or the lookup throws.
	 */
	public int getID(String name){
		try{
			int[] ids = _auto.getIDsOfNames(new String[]{name});
			if(ids == null){
				return -1;
			}
			return ids[0];
		}catch(RuntimeException e){
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Returns null when the name cannot be resolved; otherwise it returns whatever the control's
	 * method yields.
	 */
	public Variant execute(String methodName){
		int mid = getID(methodName);
		if(mid < 0){
			return null;
		}
		Variant rtnv = _auto.invoke(mid);
		return rtnv;
	}
	
	public void addEventListener(int eventID,OleListener listener){
		_site.addEventListener(eventID, listener);
	}
	
	public void removeEventListener(int eventID,OleListener listener){
		_site.removeEventListener(eventID, listener);
	}
	
	public void openComport(){
		execute("Open");
	}
	
	public void setupComport(){
		execute("SetupPorts");
	}
	
	public String extractEventArgument(String pres,String argu){
		if(argu.startsWith(pres)){
			// Drops the prefix, the one character after it and the last character: pres "ab" with
			// argu "ab(xy)" gives substring(3, 5), which is "xy".
			return argu.substring(pres.length()+1, argu.length()-1);
		}else{
			return argu;
		}
	}
	
}
