package app.notification;

public final class NotificationIds
{
	public final static int titleId=2131363023;
	public final static int iconId=2131362247;
	public final static int contentId=2131362960;
}
