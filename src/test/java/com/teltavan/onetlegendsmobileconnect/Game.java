package com.teltavan.onetlegendsmobileconnect;

import com.teltavan.onetlegendsmobileconnect.controller.Manager;
import com.teltavan.onetlegendsmobileconnect.controller.Play;
import com.teltavan.onetlegendsmobileconnect.controller.Splash;
import com.teltavan.onetlegendsmobileconnect.controller.State;
import com.teltavan.onetlegendsmobileconnect.model.Box;
import com.teltavan.onetlegendsmobileconnect.model.Card;
import com.teltavan.onetlegendsmobileconnect.model.Cookie;
import com.teltavan.onetlegendsmobileconnect.model.Level;
import com.teltavan.onetlegendsmobileconnect.model.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Stack;

import phone.Phone;

/**
 * Base of the tests that play the game on the phone stand-in: the app is started and has left
 * the Splash for the Menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Game {

    protected Phone phone;

    @Before
    public void startApp() throws Exception {
        phone = Phone.start();
        toMenu();
    }

    // the app closed and launched again on the same phone, back at its Menu
    protected void restart() throws Exception {
        phone.restart();
        toMenu();
    }

    // frames until the Splash has loaded everything and given way
    protected void toMenu() {
        for (int i = 0; i < 600 && top() instanceof Splash; i++) phone.frames(1);
    }

    protected Manager manager() {
        return get(phone.activity.getApplicationListener(), "manager");
    }

    protected State top() {
        Stack<State> states = get(manager(), "states");
        return states.peek();
    }

    // opens the level from the menu through the level select, and dismisses its start toast
    protected Play play(int lvl) {
        new Cookie().setUnlock(lvl, 0);
        tap(top(), "btplay");
        int page = (lvl - 1) / Config.PAGE + 1;
        tap(top(), "btpage" + page);
        tap(((Map[]) get(top(), "page" + page))[(lvl - 1) % Config.PAGE]);
        Play play = (Play) top();
        tap(play, "toast");
        return play;
    }

    // a pair of shown equal tiles that the rule connects, or null
    protected static Card[] pair(Play play) {
        Card[][] cards = get(play, "cards");
        Level level = get(play, "level");
        for (Card[] row : cards)
            for (Card a : row)
                for (Card[] other : cards)
                    for (Card b : other)
                        if (a != b && a.isVisible() && b.isVisible() && a.getValue() == b.getValue() && a.getValue() > 0
                                && Functions.checkTwoPoints(a.getPoint(), b.getPoint(), cards, level) != null)
                            return new Card[] {a, b};
        return null;
    }

    // a tap in the middle of a button, card or dialog
    protected void tap(Box box) {
        phone.tap(box.getX() + box.getWidth() / 2, Phone.HEIGHT - (box.getY() + box.getHeight() / 2));
    }

    protected void tap(Object owner, String button) {
        tap((Box) get(owner, button));
    }

    // a field of owner, or a static one where owner is a class
    @SuppressWarnings("unchecked")
    protected static <T> T get(Object owner, String name) {
        try {
            if (owner instanceof Class) return (T) field((Class<?>) owner, name).get(null);
            return (T) field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
