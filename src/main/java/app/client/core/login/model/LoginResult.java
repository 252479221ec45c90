package app.client.core.login.model;

/** The signed-in account as the login SDK reports it to the app (name, email, phone, password and the SDK's state values). */
public final class LoginResult {

    private final String name;
    public final String email;
    public final String phone;
    public final boolean bound;
    public final String password;
    public final int[] counts;
    public final String[] extras;
    public final boolean vip;
    public final int[] states;
    public final String remark;

    public LoginResult(String name, String email, String phone, boolean bound, String password,
                       int count1, int count2, int count3, String extra1, String extra2, boolean vip,
                       int state1, int state2, int state3, String remark) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.bound = bound;
        this.password = password;
        this.counts = new int[]{count1, count2, count3};
        this.extras = new String[]{extra1, extra2};
        this.vip = vip;
        this.states = new int[]{state1, state2, state3};
        this.remark = remark;
    }

    public String getName() {
        return name;
    }
}
