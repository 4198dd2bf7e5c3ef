// Stand-in for android.arch.lifecycle:viewmodel 1.1.1, which no registry serves: holds the
// ViewModels of one owner until it is cleared.
package android.arch.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> viewModels = new HashMap<>();

    ViewModel get(String key) {
        return viewModels.get(key);
    }

    void put(String key, ViewModel viewModel) {
        viewModels.put(key, viewModel);
    }

    public final void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}
