/*
 * Fixed 72x72 hit box at (238, 400): hitTest accepts x from 238 to 309 and y from 400 to 471.
 */
package jp.dalsano.koukiuchiyama.shoji;

class btnRetry {
	protected int x = 238;
	protected int y = 400;
	protected int width = 72;
	protected int height = 72;

	public btnRetry() {
	}

	public boolean hitTest(int positionX, int positionY) {
		return (this.x <= positionX && positionX < this.x + width)
				&& (this.y <= positionY && positionY < this.y + height);
	}

}
