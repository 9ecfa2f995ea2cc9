/*
 * Keeps a stack of game states in which only the top one receives update, render, input handling,
 * pause and resume. States push a screen with add, pop back with remove, or swap the top with
 * active; any of these calls on an empty stack throws EmptyStackException.
 */
package com.teltavan.onetlegendsmobileconnect.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.teltavan.onetlegendsmobileconnect.Connector;

import java.util.Stack;

public class Manager 
{
	private Stack <State> states;
	
	 /**
	  * Whether Back or Escape was down on the previous frame, used to detect a new press.
	  */
	 private boolean previous;
	
	private Connector connector;
	
    public Manager(Connector connector)
	{
		this.connector=connector;
		states= new Stack<State>();
	}
    
    public void add(State st)
	{
		states.push(st); 
	} 
      
	public void remove()
	{
		states.pop();
	}
	
	public void active (State st)
	{
		states.pop();
		states.push(st);
	}
	
	public void update(float dt)
	{ 
		states.peek().update(dt);
		
	    boolean back = (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE));
	    
	    // Fires catchBackKey only on the frame the key goes down, so holding Back or Escape does
	    // not trigger it again on later frames.
	    if (back && !previous)
	      states.peek().catchBackKey();
	    
	    previous = back;   
	}
	
	public void render(SpriteBatch sb) 
	{
		states.peek().render(sb); //peek untuk mengambil top element tumpukan, outputnya juga sama dengan pop
	}
	
	public void handler()
	{
		states.peek().handler();
	}
	public void pause()
	{
		states.peek().pause();
	}
	public void resume()
	{
		states.peek().resume();
	}
	public Connector getConnector() {
		return connector;
	}
}
