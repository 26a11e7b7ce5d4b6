/*
 * Fixed 136x40 hit box at (20, 340): hitTest accepts x from 20 to 155 and y from 340 to 379.
 */
package jp.dalsano.koukiuchiyama.shoji;

class btnStart1 {
	protected int x = 20;
	protected int y = 340;
	protected int width = 136;
	protected int height = 40;

	public btnStart1() {
	}

	public boolean hitTest(int positionX, int positionY) {
		return (this.x <= positionX && positionX < this.x + width)
				&& (this.y <= positionY && positionY < this.y + height);
	}

}
