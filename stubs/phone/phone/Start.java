package phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start: turns the phone stand-in on with AndroidLauncher and works it from standard input,
 * one command a line: tap X Y, back, frames N, wait SECONDS, shot FILE.png, pause, resume, restart.
 * It ends at the end of the input, or when the app closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Phone phone = Phone.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !phone.isClosed() && (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "tap": phone.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "back": phone.back(); break;
                case "frames": phone.frames(Integer.parseInt(word[1])); break;
                case "wait": phone.waitFor(Float.parseFloat(word[1])); break;
                case "shot": phone.shot(word[1]); break;
                case "pause": phone.pause(); break;
                case "resume": phone.resume(); break;
                case "restart": phone.restart(); break;
                case "": break;
                default: System.err.println("unknown command: " + line);
            }
        }
    }
}
