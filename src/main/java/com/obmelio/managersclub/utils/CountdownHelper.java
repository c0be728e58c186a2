package com.obmelio.managersclub.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS-code button: disabled while the countdown runs, showing the seconds left, then enabled
 * again with its own text.
 */
public class CountdownHelper {
    public static CountDownTimer startCountdown(final TextView button, long millis) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        };
        timer.start();
        return timer;
    }
}
