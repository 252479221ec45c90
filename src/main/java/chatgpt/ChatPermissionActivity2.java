package chatgpt;

import org.hercules.prm.PermissionActivity;

/**
 * One more screen for a permission request, so that requests made at once each have their own.
 */
public class ChatPermissionActivity2 extends PermissionActivity {
}
