/*
 * Holds one 64x64 tile of a grid, with hp drawn from 0 to 4 and a hit test that counts only the
 * left and top edges.
 */
package jp.dalsano.koukiuchiyama.shoji;

import android.graphics.Rect;

import java.util.Random;

public class Shoji {
	protected ShojiView view;
	protected int x;
	protected int y;
	protected int life;
	protected int hp;
	protected int width = 64;
	protected int height = 64;
	protected int value = 0;
	protected int number = 0;
	protected boolean effectFlg;
	Random rand = new Random();

	public Shoji(ShojiView v, int i, int j) {
		view = v;
		// Tiles sit on a 72-pixel pitch starting at 20, which leaves 8-pixel gaps; i=2, j=1 gives
		// x=164, y=92.
		this.x = i * 72 + 20;
		this.y = j * 72 + 20;
		this.life = 0;
		this.hp = rand.nextInt(5);
		this.effectFlg = false;		
	}

	public boolean hitTest(int positionX, int positionY) {
		return (this.x <= positionX && positionX < this.x + width)
				&& (this.y <= positionY && positionY < this.y + height);
	}

	public Rect getRect() {
		return new Rect(this.x, this.y, this.x + width, this.y + height);
	}
}
