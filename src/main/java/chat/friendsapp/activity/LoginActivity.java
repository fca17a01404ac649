package chat.friendsapp.activity;

public class LoginActivity extends BaseActivity {
}
