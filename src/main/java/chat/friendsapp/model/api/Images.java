/*
 * Gson-mapped holder for three image strings: the authentication logo, the drawer logo and the
 * drawer background. Each is read from the JSON key of the same name. The empty constructor leaves
 * all three null until the setters fill them. The three-argument constructor sets them in one
 * step.
 */
package chat.friendsapp.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {

    @Expose
    @SerializedName("authenticationLogo")
    private String authenticationLogo;
    @Expose
    @SerializedName("drawerLogo")
    private String drawerLogo;
    @Expose
    @SerializedName("drawerBackground")
    private String drawerBackground;

    public Images() {
    }

    public Images(String authenticationLogo, String drawerLogo, String drawerBackground) {
        this.authenticationLogo = authenticationLogo;
        this.drawerLogo = drawerLogo;
        this.drawerBackground = drawerBackground;
    }

    public String getAuthenticationLogo() {
        return authenticationLogo;
    }

    public void setAuthenticationLogo(String authenticationLogo) {
        this.authenticationLogo = authenticationLogo;
    }

    public String getDrawerLogo() {
        return drawerLogo;
    }

    public void setDrawerLogo(String drawerLogo) {
        this.drawerLogo = drawerLogo;
    }

    public String getDrawerBackground() {
        return drawerBackground;
    }

    public void setDrawerBackground(String drawerBackground) {
        this.drawerBackground = drawerBackground;
    }
}
