/*
 * Friend subclass that supplies its own message, name and image resource ids.
 */
package quiz.friend;

import quiz.core.GameState;

import ru.belrafen.owwtbm.R;

public class Friend3 extends Friend {

	public Friend3(GameState state) {
		// With a drop of 1.5 per level, correctRates goes from 98 at index 0 to 77 at index 14.
		super(state, 1.5);
	}
	
	@Override
	public int getFirstMessage() {
		return R.string.friend3_msg1;
	}

	@Override
	public int getSecondMessage() {
		return R.string.friend3_msg2;
	}

	@Override
	public int getName() {
		return R.string.friend3_name;
	}

	@Override
	public int getImageResource() {
		return R.drawable.zhir;
	}
}
