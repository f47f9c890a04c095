/*
 * A sprite that acts as a two-state button: it holds a normal region and an over region and swaps
 * between them. It draws with the texture that matches the touched flag.
 */
package com.cydavio.data;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.quashboard.Settings;

public class FakeButton extends Sprite{

	private Rectangle bounds;
	private TextureRegion normalTextureRegion, overTextureRegion;
	public boolean touched = false, normalApplied;

    private Texture normalTexture;
    private Texture overTexture;

	public FakeButton(TextureRegion nregion, TextureRegion oregion) {
        super(nregion);
		normalTextureRegion = nregion;
		overTextureRegion = oregion;

        normalTexture = nregion.getTexture();
        overTexture = oregion.getTexture();

		normalApplied = true;
	}

	public FakeButton(TextureRegion nregion){
		this(nregion, nregion);
	}

    @Override
    public void draw(SpriteBatch spriteBatch){
        // Draws the sprite's 20-float quad (four vertices of position, colour and texture
        // coordinates) from the texture for the current touched state. The coordinates come from
        // whichever region was set last.
        if(!touched) spriteBatch.draw(normalTexture, getVertices(), 0, 20);
        else spriteBatch.draw(overTexture, getVertices(),0,20);
    }

    /**
     * A first call sets the over region. The next call restores the normal region and plays the
     * click if sound is enabled.
     */
    public void switchTexture() {
		if (touched) {
			setRegion(normalTextureRegion); 
			if(Settings.soundEnabled) AssetsHelper.click.play();
			touched = false;
		} else {
			setRegion(overTextureRegion);
			touched = true;
		}
	}

	/**
	 * Swaps the region on each call without any sound and always leaves touched false.
	 */
	public void switchTextureOnly(){
		if(!normalApplied) setRegion(normalTextureRegion);
		else setRegion(overTextureRegion);

		normalApplied = ! normalApplied;
		touched = false;
	}

    public Rectangle getBounds() {

		// Follows the sprite's current place and size.
		if (bounds == null) {
			// Created once and reused, so a returned rectangle changes on the next call.
			bounds = new Rectangle();
		}
		return bounds.set(getX(),getY(),getWidth(),getHeight());
	}

}
