package unnamed;

import butterknife.internal.Finder;

import com.mm.michat.collect.dialog.SingleDogTeamDialog;

/**
 * The binding SingleDogTeamDialog's _ViewBinder returns: the views of SingleDogTeamSBDialog it extends.
 */
public class SingleDogTeamDialog_ViewBinding<T extends SingleDogTeamDialog> extends SingleDogTeamSBDialog_ViewBinding<T> {

    public SingleDogTeamDialog_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
    }
}
