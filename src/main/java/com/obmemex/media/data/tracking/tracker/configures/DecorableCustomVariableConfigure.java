/*
 * Base for chaining configure steps. configureVariables first runs the wrapped step, if there is
 * one, on the input, then hands that result to this class's configureVariablesImplement. The
 * innermost wrapped step therefore runs first and the outermost subclass runs last.
 */
package com.obmemex.media.data.tracking.tracker.configures;

import com.obmemex.media.data.tracking.mapping.CustomVariables;

public abstract class DecorableCustomVariableConfigure implements CustomVariableConfigure {

	public DecorableCustomVariableConfigure(CustomVariableConfigure decoratedCustomVariableConfigure) {
		super();
		setDecoratedCustomVariableConfigure(decoratedCustomVariableConfigure);
	}

	public DecorableCustomVariableConfigure() {
		setDecoratedCustomVariableConfigure(null);
	}
	
	@Override
	public CustomVariables configureVariables(CustomVariables variables) {
		// With no wrapped step the input goes straight to configureVariablesImplement, so a chain
		// ends at the first step whose wrapped step is null.
		if(decoratedCustomVariableConfigure != null){
			return this.configureVariablesImplement(decoratedCustomVariableConfigure.configureVariables(variables));
		}
		return this.configureVariablesImplement(variables);
	}
	
	public abstract CustomVariables configureVariablesImplement(CustomVariables variables);

	private CustomVariableConfigure decoratedCustomVariableConfigure;

	public CustomVariableConfigure getDecoratedCustomVariableConfigure() {
		return decoratedCustomVariableConfigure;
	}

	/**
	 * Can be changed after construction, and the new step applies from the next configureVariables
	 * call.
	 */
	public void setDecoratedCustomVariableConfigure(CustomVariableConfigure decoratedCustomVariableConfigure) {
		this.decoratedCustomVariableConfigure = decoratedCustomVariableConfigure;
	}	
}
