package fenmera.truck.fragments;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

/**
 * Base of the app's fragments: a Realm instance for the subclasses.
 */
public class FragmentBase extends Fragment {

    /**
     * Opened at construction: subclasses read it in their field initialisers.
     */
    public Realm realm = Realm.getDefaultInstance();

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
