/*
 * Level-select screen showing five pages of PAGE level tiles, with five page buttons to choose the
 * visible page. The flipped button marks the current page. Unlock values come from a Cookie, read
 * in the constructor and again on every update, so progress made in a pushed Play state appears
 * once Play is popped. Tapping an unlocked tile pushes a Play state for its level onto the
 * Manager, and the exit button or back key pops this screen.
 */
package com.teltavan.onetlegendsmobileconnect.controller;

import static com.teltavan.onetlegendsmobileconnect.Config.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Button;
import com.teltavan.onetlegendsmobileconnect.model.Cookie;
import com.teltavan.onetlegendsmobileconnect.model.Map;

public class Maps extends State{

	   /**
	    * Fetched as the object is built, so MAPS, MENU and PLAY must already be loaded in
	    * Asset.manager.
	    */
	   private TextureAtlas maps= Asset.manager.get(MAPS,TextureAtlas.class);
	   private TextureAtlas menu= Asset.manager.get(MENU,TextureAtlas.class);
	   private TextureAtlas play= Asset.manager.get(PLAY,TextureAtlas.class);
	
	   private TextureRegion background= new TextureRegion(menu.findRegion("background"));

	   /**
	    * Page buttons sit 150 units apart, each two units higher than the one before.
	    */
	   private Button btexit=new Button(Woff()+1120,Hoff()+630,90,90,new TextureRegion(play.findRegion("btexit")),new TextureRegion(play.findRegion("btexit")));
	   private Button btpage1= new Button (Woff()+300,Hoff()+32,110,110,new TextureRegion(play.findRegion("pageoff")),new TextureRegion(play.findRegion("pageon")));
	   private Button btpage2= new Button (Woff()+450,Hoff()+34,110,110,new TextureRegion(play.findRegion("pageoff")),new TextureRegion(play.findRegion("pageon")));
	   private Button btpage3= new Button (Woff()+600,Hoff()+36,110,110,new TextureRegion(play.findRegion("pageoff")),new TextureRegion(play.findRegion("pageon")));
	   private Button btpage4= new Button (Woff()+750,Hoff()+38,110,110,new TextureRegion(play.findRegion("pageoff")),new TextureRegion(play.findRegion("pageon")));
	   private Button btpage5= new Button (Woff()+900,Hoff()+40,110,110,new TextureRegion(play.findRegion("pageoff")),new TextureRegion(play.findRegion("pageon")));
 
	   private Cookie cookie;
	   
	   private TextureRegion frame= new TextureRegion(maps.findRegion("frame"));
	   
	   private Map[] page1= new Map [PAGE];  
	   private Map[] page2= new Map [PAGE];
	   private Map[] page3= new Map [PAGE];
	   private Map[] page4= new Map [PAGE];
	   private Map[] page5= new Map [PAGE];
		 
	   /**
	    * Unlock value per level, index 0 for level 1; LEVEL must be at least 5 * PAGE or the page
	    * loops read past the end.
	    */
	   private int[] values= new int [LEVEL];
	    
public Maps(Manager manager)
{  
	super(manager);

	cookie= new Cookie();

	   for (int i=0; i<LEVEL; ++i)
	{
		values[i]= cookie.getUnlock(i+1);
	}

	   for(int i=0; i<PAGE; ++i)
	   {
		   // Tiles fill the grid row by row: slot i sits in column i % MAP_COLUMN and row i /
		   // MAP_COLUMN, with rows stepping down from HEIGHT - 355. Page n, counting from 1,
		   // covers levels PAGE*(n-1)+1 to PAGE*n, so slot 0 of page 2 shows level PAGE+1 using
		   // values[PAGE].
		   page1[i]= new Map (MAP_WIDTH*(i%MAP_COLUMN)+160+Woff(),HEIGHT-(MAP_HEIGHT*(i/MAP_COLUMN)+355)+Hoff(),MAP_WIDTH,MAP_HEIGHT,values[i],(i+1));
	   }
	   for(int i=0; i<PAGE; ++i)
	   {
		   page2[i]= new Map (MAP_WIDTH*(i%MAP_COLUMN)+160+Woff(),HEIGHT-(MAP_HEIGHT*(i/MAP_COLUMN)+355)+Hoff(),MAP_WIDTH,MAP_HEIGHT,values[PAGE + i ],(PAGE + i+1));
	   }
	   for(int i=0; i<PAGE; ++i)
	   {
		   page3[i]= new Map (MAP_WIDTH*(i%MAP_COLUMN)+160+Woff(),HEIGHT-(MAP_HEIGHT*(i/MAP_COLUMN)+355)+Hoff(),MAP_WIDTH,MAP_HEIGHT,values[PAGE*2 + i],(PAGE*2 + i+1));
	   
	   }
	   for(int i=0; i<PAGE; ++i)
	   {
		   page4[i]= new Map (MAP_WIDTH*(i%MAP_COLUMN)+160+Woff(),HEIGHT-(MAP_HEIGHT*(i/MAP_COLUMN)+355)+Hoff(),MAP_WIDTH,MAP_HEIGHT,values[PAGE*3 + i],(PAGE*3 + i+1));
	   }
	   for(int i=0; i<PAGE; ++i)
	   {
		   page5[i]= new Map (MAP_WIDTH*(i%MAP_COLUMN)+160+Woff(),HEIGHT-(MAP_HEIGHT*(i/MAP_COLUMN)+355)+Hoff(),MAP_WIDTH,MAP_HEIGHT,values[PAGE*4 + i],(PAGE*4 + i+1));
	   }

	    // Page 1 is selected at start; every branch keeps exactly one page button flipped, which
	    // handler and render rely on.
	    btpage1.setFlipped(true);
	    btpage2.setFlipped(false);
	    btpage3.setFlipped(false);
	    btpage4.setFlipped(false);
	    btpage5.setFlipped(false);
}
	
	public void handler() 
   	{
		if(Gdx.input.justTouched())
		{
		float x= Gdx.input.getX();
		// Touch input counts y from the top while drawing counts from the bottom, so y is flipped
		// to match button and tile coordinates.
		float y= Gdx.graphics.getHeight() - Gdx.input.getY();
		   // Buttons are tested first, and a tap that hits any of them never reaches the tiles.
		   if(btexit.contain(x, y))
		   {
			   catchBackKey(); 
		   }
		   else if (btpage1.contain(x, y))
		   {
    	    btpage1.setFlipped(true);
    	    btpage2.setFlipped(false);
    	    btpage3.setFlipped(false);
    	    btpage4.setFlipped(false);
    	    btpage5.setFlipped(false);
	      }
		   else if (btpage2.contain(x, y))
		   {
    	    btpage1.setFlipped(false);
    	    btpage2.setFlipped(true);
    	    btpage3.setFlipped(false);
    	    btpage4.setFlipped(false);
    	    btpage5.setFlipped(false);
	       }
		   else if (btpage3.contain(x, y))
		   {
   	    btpage1.setFlipped(false);
   	    btpage2.setFlipped(false);
   	    btpage3.setFlipped(true);
   	    btpage4.setFlipped(false);
   	    btpage5.setFlipped(false);
	       }
		   else if (btpage4.contain(x, y))
		   {
   	    btpage1.setFlipped(false);
   	    btpage2.setFlipped(false);
   	    btpage3.setFlipped(false);
   	    btpage4.setFlipped(true);
   	    btpage5.setFlipped(false);
	       }
		   else if (btpage5.contain(x, y))
		   {
   	    btpage1.setFlipped(false);
   	    btpage2.setFlipped(false);
   	    btpage3.setFlipped(false);
   	    btpage4.setFlipped(false);
   	    btpage5.setFlipped(true);
	       }
		   else if (btpage1.isFlipped())
		   {
			   for(int i=0; i<PAGE; ++i)
			   {
				   if(page1[i].contain(x, y))
				   {
					    if(page1[i].isLocked()==false)
					    {
					    	// Pushing Play leaves this screen beneath it on the stack, so control
					    	// returns here when Play is removed.
					    	manager.add(new Play(manager, i+1));
					    }
				   }
		       } 
		   }
		   else if (btpage2.isFlipped())
		   {
			   for(int i=0; i<PAGE; ++i)
			   {
				   if(page2[i].contain(x, y))
				   {
					    if(page2[i].isLocked()==false)
					    {
					    	manager.add(new Play(manager, PAGE + i+1));
					    }
				   }
		       }
		   }
		   else if (btpage3.isFlipped())
		   {
			   for(int i=0; i<PAGE; ++i)
			   {
				   if(page3[i].contain(x, y))
				   {
					    if(page3[i].isLocked()==false)
					    {
					    	manager.add(new Play(manager, PAGE*2 + i+1));
					    }
				   }
		       }
		   }
		   else if (btpage4.isFlipped())
		   {
			   for(int i=0; i<PAGE; ++i)
			   {
				   if(page4[i].contain(x, y))
				   {
					    if(page4[i].isLocked()==false)
					    {
					    	manager.add(new Play(manager, PAGE*3  + i+1));
					    }
				   }
		       }
		   }
		   else if (btpage5.isFlipped())
		   {
			   for(int i=0; i<PAGE; ++i)
			   {
				   if(page5[i].contain(x, y))
				   {
					    if(page5[i].isLocked()==false)
					    {
					    	manager.add(new Play(manager, PAGE*4  + i+1));
					    }
				   }
		       } 
		   }
		}
	}

public void update(float dt)
{
	// Runs every frame and only refreshes unlock values; tile positions set in the constructor
	// stay fixed.
	cookie= new Cookie(); 
		   for (int i=0; i<LEVEL; ++i)
	{
		values[i]= cookie.getUnlock(i+1);
	}
		   for(int i=0; i<PAGE; ++i)
		   {
			   page1[i].setValue(values[i]);
		   }
		   for(int i=0; i<PAGE; ++i)
		   {
			   page2[i].setValue(values[PAGE+i]);
		   }
		   for(int i=0; i<PAGE; ++i)
		   {
			   page3[i].setValue(values[PAGE*2+i]);
		   }
		   for(int i=0; i<PAGE; ++i)
		   {
			   page4[i].setValue(values[PAGE*3+i]);
		   }
		   for(int i=0; i<PAGE; ++i)
		   {
			   page5[i].setValue(values[PAGE*4+i]);
		   }
	   }

	public void render(SpriteBatch sb)
{
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

	sb.begin();
	
	sb.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	// The background stretches over the whole window, while the frame is scaled by Ratio().
	sb.draw(frame, Ratio()*(Woff()+72), Ratio()*(Hoff()+72),Ratio()*1180, Ratio()*720);
	
	   // Only the current page's tiles are drawn, and the buttons are drawn after them so they
	   // stay on top.
	   if(btpage1.isFlipped()==true)
	   {
		   for(int i=0; i<PAGE; ++i)
	 {
		   page1[i].render(sb);
	 }
	   }
	   else if(btpage2.isFlipped()==true)
	   {
		   for(int i=0; i<PAGE; ++i)
	 {
		   page2[i].render(sb);
	 }
	   }
	   else if(btpage3.isFlipped()==true)
	   {
		   for(int i=0; i<PAGE; ++i)
	 {
		   page3[i].render(sb);
	 }
	   }
	   else if(btpage4.isFlipped()==true)
	   {
		   for(int i=0; i<PAGE; ++i)
	 {
		   page4[i].render(sb);
	 }
	   }
	   else if(btpage5.isFlipped()==true)
	   {
		   for(int i=0; i<PAGE; ++i)
	 {
		   page5[i].render(sb);
	 }
	   }
	 
	   btexit.render(sb);
	   btpage1.render(sb);
	   btpage2.render(sb);
	   btpage3.render(sb);
	   btpage4.render(sb);
	   btpage5.render(sb);
	   sb.end();
}

public void pause() 
{
}

public void resume() 
{
}

public void catchBackKey() 
{
	// Pops this screen, exposing whichever state lies beneath it.
	manager.remove();
}
}
