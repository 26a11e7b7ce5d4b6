/*
 * Fixed 136x40 hit box at (20, 436), the same area as btnBack; hitTest excludes the right and
 * bottom edges.
 */
package jp.dalsano.koukiuchiyama.shoji;

class btnHelp {
	protected int x = 20;
	protected int y = 400 + 36;
	protected int width = 136;
	protected int height = 40;

	public btnHelp() {
	}

	public boolean hitTest(int positionX, int positionY) {
		return (this.x <= positionX && positionX < this.x + width)
				&& (this.y <= positionY && positionY < this.y + height);
	}

}
