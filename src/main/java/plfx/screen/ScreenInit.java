/*
 * Wraps a ModelEnvironment. The constructor rejects null with a NullPointerException, so
 * getModelEnvironment never returns null.
 */
package plfx.screen;

import ru.softlogic.input.model.ModelEnvironment;

public class ScreenInit {
	
	private final ModelEnvironment modelEnvironment;
	
	public ScreenInit(ModelEnvironment modelEnvironment) {
		if(modelEnvironment == null) {
			throw new NullPointerException("ModelEnvironment is null");
		}
		this.modelEnvironment = modelEnvironment;
	}

	public ModelEnvironment getModelEnvironment() {
		return modelEnvironment;
	}
	
}
