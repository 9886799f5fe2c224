/*
 * A label that starts non-tangible; become_tangible flips it once and, when the owning context is
 * a Value_Context_Ghost, makes that context tangible as well.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;

public class Value_Label_Ghost extends Value_Label {

	private boolean is_tangible = false;

	public Value_Label_Ghost(I_Chunk_Origin _origin, String _id, Value_Context ctx) {
		super(_origin, _id, ctx);
	}

	void become_tangible() {
		if (!is_tangible) {
			if (ctx instanceof Value_Context_Ghost) {
				((Value_Context_Ghost) ctx).become_tangible();
			}
			is_tangible = true;
		}
	}

	@Override
	public boolean is_tangible() {
		return is_tangible;
	}
}
