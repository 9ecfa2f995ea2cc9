/*
 * Builds and runs the main menu screen. It takes its art from a preloaded texture atlas and places
 * four buttons and two dialogs in design units shifted by the Config offsets. Each touch is routed
 * first to whichever dialog is open, and only then to the buttons, which open the level maps, the
 * share sheet or the settings dialog. While either dialog is open, the frame is drawn at half
 * alpha and that dialog is painted on top of the buttons.
 */
package com.teltavan.onetlegendsmobileconnect.controller;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.Connector;
import com.teltavan.onetlegendsmobileconnect.android.AndroidLauncher;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Audio;
import com.teltavan.onetlegendsmobileconnect.model.Button;
import com.teltavan.onetlegendsmobileconnect.model.Cookie;
import com.teltavan.onetlegendsmobileconnect.view.Promote;
import com.teltavan.onetlegendsmobileconnect.view.Setting;

public class Menu extends State {
	
	private TextureAtlas menu;
	private TextureRegion background, linkup;
	private Texture logotext;
	private Button btplay, btrate, btsetting, btshare;
	private Promote promote;
	private Setting setting;
	private Cookie cookie;
	private Connector connector;
        /**
         * Package id appended to the store address that opens when the promote dialog reports a
         * hit.
         */
        String GamePackagename="com.example.onetlegendsmobileconnect";
	
	public Menu(Manager manager) {
		super(manager);
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		background = new TextureRegion(menu.findRegion("background"));
		btplay = new Button(544 + Config.Woff(), 154 + Config.Hoff(), 192, 192,
				new TextureRegion(menu.findRegion("btplay")),
				new TextureRegion(menu.findRegion("btplay")));
		btrate = new Button(592 + Config.Woff(), 36 + Config.Hoff(), 96, 96,
				new TextureRegion(menu.findRegion("btrate")),
				new TextureRegion(menu.findRegion("btrate")));
		btsetting = new Button(736 + Config.Woff(), 36 + Config.Hoff(), 96, 96,
				new TextureRegion(menu.findRegion("btsetting")),
				new TextureRegion(menu.findRegion("btsetting")));
		btshare = new Button(448 + Config.Woff(), 36 + Config.Hoff(), 96, 96,
				new TextureRegion(menu.findRegion("btshare")),
				new TextureRegion(menu.findRegion("btshare")));
		cookie = new Cookie();
		linkup = new TextureRegion(menu.findRegion("dialog"));
		logotext = new Texture(Gdx.files.internal("crashlytics-path-tab.pkm"));
		promote = new Promote(300 + Config.Woff(), 180 + Config.Hoff(), 650, 480);
		setting = new Setting(320 + Config.Woff(), 200 + Config.Hoff(), 640, 495);
		connector = manager.getConnector();
		// The promote dialog shows once the last level has an unlock value of 0 or more, which
		// Play writes when the level before it is finished.
		if (cookie.getUnlock(Config.LEVEL) >= 0) {
			promote.setVisible(true);
		}
		if (Audio.hasMusic())
			Audio.playMusic(true);
                
                // Posts a message with code 2 to the launcher's static handler, so the Android
                // side can react once the menu has been built.
                Message message = new Message();
      message.what=2;
      AndroidLauncher.handler.sendMessage(message);
	}
       

	@Override
	public void handler() {
	
       
		
		if (Gdx.input.justTouched()) {
			float x = Gdx.input.getX();
			// Input has its origin at the top left and drawing at the bottom left, so y is flipped
			// before any bounds test.
			float y = Gdx.graphics.getHeight() - Gdx.input.getY();
			// An open dialog takes the whole touch, so buttons under it cannot fire at the same
			// time.
			if (promote.isVisible()) {
				if (promote.handler()) {
					if (connector != null) {
						try {
							// Any failure from the connector is swallowed, so a failed store
							// launch leaves the menu running.
							connector.promote("https://play.google.com/store/apps/details?id="+GamePackagename);
						} catch (Exception e) {
						}
					}
				}
			} else if (setting.isVisible())
				setting.handler();
			else if (btplay.contain(x, y))
				manager.add(new Maps(manager));
			else if (btshare.contain(x, y) && connector != null)
				connector.sharing(Config.SHARE);
			// the rate button has no action
			else if ((!btrate.contain(x, y) || connector == null) && btsetting.contain(x, y))
				setting.setVisible(true);
		}
	}

	@Override
	public void update(float dt) {
               
	}

	@Override
	public void render(SpriteBatch sb) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.begin();
		// Everything drawn after this, dialogs included, uses half alpha while a dialog is open.
		if (setting.isVisible() || promote.isVisible())
			sb.setColor(1, 1, 1, 0.5f);
		sb.draw(background, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		// The frame and logo positions are in design units, and Ratio scales them to the screen,
		// unlike the background, which is stretched to fill it.
		sb.draw(linkup, (385 + Config.Woff()) * Config.Ratio(),
				(360 + Config.Hoff()) * Config.Ratio(), 520 * Config.Ratio(),
				420 * Config.Ratio());
		sb.draw(logotext, (433 + Config.Woff()) * Config.Ratio(),
				(410 + Config.Hoff()) * Config.Ratio(), 445 * Config.Ratio(),
				170 * Config.Ratio());
		// The rate button is never drawn, yet its bounds still take part in the setting test in
		// handler.
		btplay.render(sb);
		btshare.render(sb);
		btsetting.render(sb);
		if (promote.isVisible())
			promote.render(sb);
		else if (setting.isVisible())
			setting.render(sb);
		sb.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		
		System.out.println("======>>MenuResume===>");
	}

	@Override
	public void catchBackKey() {
		// Back closes settings if it is open; otherwise it exits the app, even while the promote
		// dialog is showing.
		if (setting.isVisible())
			setting.setVisible(false);
		else {
			Gdx.app.exit();
		}
	}

}
