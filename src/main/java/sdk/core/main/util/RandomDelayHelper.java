package sdk.core.main.util;

import java.util.Calendar;
import java.util.Random;

public class RandomDelayHelper {

    public static long getRandomDelay() {
        boolean inWindow = inDelayWindow();
        if (inWindow) {
            long delay = randomDelayMillis();
            return delay;
        }
        return 0L;
    }

    public static boolean inDelayWindow() {
        Calendar calendar = Calendar.getInstance();
        int minute = calendar.get(Calendar.MINUTE);
        
        boolean result = false;
        if (minute >= 0 && minute <= 3) {
            result = true;
        }
        if (minute >= 57 && minute <= 60) {
            result = true;
        }
        if (minute >= 27 && minute <= 33) {
            result = true;
        }
        return result;
    }

    public static long randomDelayMillis() {
        Random random = new Random();
        int randomOffset = random.nextInt(178) + 2;
        long delayMillis = randomOffset * 1000;
        return delayMillis;
    }

}
