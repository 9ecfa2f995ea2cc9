/*
 * Holds screen-relative layout values and the nine frames of the crash animation. The constructor
 * reads C.WIDTH and C.HEIGHT, so C must already hold the screen size, and create_sprite needs the
 * CRUSH atlas already loaded in Asset.manager.
 */
package com.teltavan.onetlegendsmobileconnect.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.C;

public class SpriteManager {
	public static float leftMargin,rightMargin,blockWidth;
	TextureAtlas atlas;
	Texture progress;
public   Sprite bombAnimationCrush[]=new Sprite[9];
	TextureRegion rgn;
	float  starX,starY;
    float w, h;
	public SpriteManager(float w, float h) {
		 this.w = w;
		 this.h = h;
		 // Margins are percentages of w truncated to whole pixels: for w = 720, leftMargin is 14
		 // and rightMargin is (int) 50.4 = 50.
		 leftMargin = (int) ((2 * w) / 100);
	     rightMargin =(int) ((7.0 * w) / 100.0);
	     starX=(C.WIDTH*1235/1280);
	     // Overwrites the line above, so starX ends as 90% of the width, e.g. 648 when C.WIDTH is
	     // 720.
	     starX=C.WIDTH*0.9F;
	     starY=(float)(C.HEIGHT*0.862);
	}
	public void create_sprite() {
		atlas = Asset.manager.get(Config.CRUSH, TextureAtlas.class);
		// A missing region makes createSprite return null and setSize throw.
		String CrushName[]={"1","2","3","4","5","6","7","8","9"};
		for(int i=0;i<bombAnimationCrush.length;i++){
			bombAnimationCrush[i]=atlas.createSprite(CrushName[i]);
			bombAnimationCrush[i].setSize(145, 145);
		}
	}
	/**
	 * Scales from a 720 by 1280 reference layout: getWidth(360) is 540 on a 1080-wide screen.
	 */
	public static float getWidth(float tempX){
		return C.WIDTH*tempX/720;
	}
	public static float getHeight(float tempY){
		return C.HEIGHT*tempY/1280;
	}
	
	
	

}
