/*
 * Fixed 136x40 hit box at (20, 388), which leaves an 8-pixel gap below btnStart1's bottom edge at
 * 380.
 */
package jp.dalsano.koukiuchiyama.shoji;

class btnStart2 {
	protected int x = 20;
	protected int y = 388;
	protected int width = 136;
	protected int height = 40;

	public btnStart2() {
	}

	public boolean hitTest(int positionX, int positionY) {
		return (this.x <= positionX && positionX < this.x + width)
				&& (this.y <= positionY && positionY < this.y + height);
	}

}
