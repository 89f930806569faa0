/*
 * Contract for a list with getCount items, each bound by its position to an AppBaseActivity.
 */
package unnamed;

public interface ViewHolderBinder
{
    int getCount();
    
    void bind(AppBaseActivity holder, int position);
}
