package zyxd.ycm.live.ui.main;

import androidx.appcompat.app.AppCompatActivity;

/** The main screen, host of the home tabs. */
public class MainActivity extends AppCompatActivity {
}
