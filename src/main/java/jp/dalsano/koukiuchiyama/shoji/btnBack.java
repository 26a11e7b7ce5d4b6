/*
 * Fixed 136x40 hit box at (20, 436): hitTest accepts x from 20 to 155 and y from 436 to 475.
 */
package jp.dalsano.koukiuchiyama.shoji;

class btnBack {
	protected int x = 20;
	protected int y = 400 + 36;
	protected int width = 136;
	protected int height = 40;

	public btnBack() {
	}

	public boolean hitTest(int positionX, int positionY) {
		return (this.x <= positionX && positionX < this.x + width)
				&& (this.y <= positionY && positionY < this.y + height);
	}

}
