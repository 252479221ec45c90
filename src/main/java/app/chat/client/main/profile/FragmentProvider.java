/*
 * Singleton that supplies a fragment by delegating to the DetailFragment companion's create
 * factory.
 */
package app.chat.client.main.profile;

import androidx.fragment.app.Fragment;

public final class FragmentProvider {
    public static final FragmentProvider INSTANCE = new FragmentProvider();

    public final Fragment getFragment() {
        return DetailFragment.companion.create();
    }
}
