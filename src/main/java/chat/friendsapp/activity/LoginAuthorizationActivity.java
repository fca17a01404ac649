package chat.friendsapp.activity;

public class LoginAuthorizationActivity extends BaseActivity {
}
