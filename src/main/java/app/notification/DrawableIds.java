package app.notification;

public final class DrawableIds
{
	public final static int notificationIcon = 2131165271;
}
