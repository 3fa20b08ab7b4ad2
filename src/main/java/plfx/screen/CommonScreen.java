/*
 * Contract for a screen set up from a screen description and init data, reporting through a
 * listener and receiving input events; the webcam listener defaults to null.
 */
package plfx.screen;

import plfx.input.keyboard.KeyboardListener;
import plfx.input.webcam.WebcamListener;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public interface CommonScreen extends Screen {
    public void init(ScreenDescription sd, ScreenInit si) throws InitException;
    
    public void setListener(ScreenListener listener);
    
    public KeyboardListener getKeyboardListener();
    
    default WebcamListener getWebcamListener() {
    	return null;
    }
    
    public void onEvent(Event event);
    
}
