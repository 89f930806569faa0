/*
 * Factory that never looks at modelClass and always builds an ActivityRetained.ComponentViewModel.
 * It wraps the creation extras and reaches the retained component provider through the activity's
 * entry point. That provider's component is wrapped and given to the new model.
 */
package unnamed;

public final class ViewModelFactory implements ModelProvider.Factory {
    public final BaseActivity activity;

    public ViewModelFactory(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final BaseViewModel create(Class modelClass, ModelCreationExtras extras) {
        ExtrasHolder extrasHolder = new ExtrasHolder(extras);
        RetainedComponentProvider provider = ((ActivityRetained.EntryPoint) EntryPointLookup.get(this.activity, ActivityRetained.EntryPoint.class)).provider();
        RetainedComponentWrapper component = new RetainedComponentWrapper((RetainedComponent) provider.component);
        return new ActivityRetained.ComponentViewModel(component, extrasHolder);
    }
}
