/*
 * Fixed 136x40 hit box at (92, 280), which sits 40 pixels below btnCommon's bottom edge at 240.
 */
package jp.dalsano.koukiuchiyama.shoji;

class btnUnique {
	protected int x = 92;
	protected int y = 280;
	protected int width = 136;
	protected int height = 40;

	public btnUnique() {
	}

	public boolean hitTest(int positionX, int positionY) {
		return (this.x <= positionX && positionX < this.x + width)
				&& (this.y <= positionY && positionY < this.y + height);
	}

}
