/*
 * Contract for one field control on a group screen, covering validation, writing its value into a
 * map, focus, warnings and reloading from data.
 */
package plfx.screen.input.group;

import java.util.Map;

import javafx.scene.control.Control;

public interface InputComponent {

	public boolean isValid();

	public void putData(Map<String, Object> data);

	public void getFocus();
	
	public void onLostFocus();

	public void setWarning(boolean warning);
	
	int getIndex();
	
	void update(Map<String, Object> data);

	public Control getControl();

}
