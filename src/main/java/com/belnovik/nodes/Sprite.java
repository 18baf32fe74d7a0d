/*
 * Factories build a sprite from an image file and place it, optionally rescaling a position from a
 * 960x640 layout to 1024x768. The caller's CGPoint is modified in place.
 */
package com.belnovik.nodes;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Sprite extends CCSprite {

	public Sprite(String fileName) {
		super(fileName);
	}

	public static Sprite sprite(String fileName, CGPoint position, boolean adapt) {
		Sprite s = new Sprite(fileName);
		if (adapt) {
			position.x = (position.x * 1024.0F / 960F);
			position.y = (position.y * 768F / 640F);
		}
		s.setPosition(position);
		return s;
	}

	public static Sprite subSprite(String fileName, CGPoint position, CGPoint offset, boolean adapt) {
		Sprite s = new Sprite(fileName);
		// The offset is added before rescaling, also into the caller's point. For example,
		// (100,100) plus (20,-10) gives (120,90), which adapt turns into (128,108).
		position.x += offset.x;
		position.y += offset.y;
		if (adapt) {
			position.x = (position.x * 1024.0F / 960F);
			position.y = (position.y * 768F / 640F);
		}
		s.setPosition(position);
		return s;
	}

	public static Sprite subSprite(String fileName, CGPoint position, boolean adapt) {
		Sprite s = new Sprite(fileName);
		if (adapt) {
			position.x = (position.x * 1024.0F / 960F);
			position.y = (position.y * 768F / 640F);
		}
		s.setPosition(position);
		return s;
	}
	
}
