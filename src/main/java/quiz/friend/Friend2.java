/*
 * Friend subclass that supplies its own message, name and image resource ids.
 */
package quiz.friend;

import quiz.core.GameState;

import ru.belrafen.owwtbm.R;

public class Friend2 extends Friend {

	public Friend2(GameState state) {
		// With a drop of 1.4 per level, correctRates goes from 98 at index 0 to 78.4 at index 14.
		super(state, 1.4);
	}

	@Override
	public int getFirstMessage() {
		return R.string.friend2_msg1;
	}

	@Override
	public int getSecondMessage() {
		return R.string.friend2_msg2;
	}

	@Override
	public int getName() {
		return R.string.friend2_name;
	}

	@Override
	public int getImageResource() {
		return R.drawable.guseva;
	}

}
