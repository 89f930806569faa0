/*
 * Models a tree of typed boxes whose int type packs four byte-sized characters. A ContainerBox
 * holds child containers and payload leaves in separate lists, each searched linearly for the
 * first match. A PayloadBox carries its bytes in a ByteQueue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class TypedBox {
	public final int type;

	public TypedBox(int type) {
		this.type = type;
	}

	public static String typeToString(int type) {
		StringBuilder builder = new StringBuilder();
		// Bytes are taken from the high end down: type 0x41424344 gives "ABCD", and a byte above
		// 127 becomes the char of the same value.
		builder.append((char)(type >> 24 & 255));
		builder.append((char)(type >> 16 & 255));
		builder.append((char)(type >> 8 & 255));
		builder.append((char)(type & 255));
		return builder.toString();
	}

	@Override
	public String toString() {
		return typeToString(this.type);
	}

	public static final class ContainerBox extends TypedBox {
		public final ArrayList leaves;
		public final ArrayList containers;
		public final long timestamp;

		public ContainerBox(int type, long timestamp) {
			super(type);
			this.timestamp = timestamp;
			this.leaves = new ArrayList();
			this.containers = new ArrayList();
		}

		public final TypedBox.ContainerBox findContainer(int type) {
			ArrayList containers = this.containers;
			int size = containers.size();

			// Returns the first child with the given type, or null; elements are cast, so the list
			// must hold only ContainerBox objects.
			for(int index = 0; index < size; ++index) {
				Object element = containers.get(index);
				TypedBox.ContainerBox container =  (ContainerBox)element;
				if (container.type == type) {
					return container;
				}
			}

			return null;
		}

		public final TypedBox.PayloadBox findLeaf(int type) {
			ArrayList leaves = this.leaves;
			int size = leaves.size();

			for(int index = 0; index < size; ++index) {
				Object element = leaves.get(index);
				TypedBox.PayloadBox leaf = (PayloadBox)element;
				if (leaf.type == type) {
					return leaf;
				}
			}

			return null;
		}

		@Override
		public final String toString() {
			StringBuilder builder = new StringBuilder(TypedBox.typeToString(this.type));
			builder.append(" leaves: ");
			// Children print through their own toString, so nested containers print recursively
			// and leaves show only their type code.
			builder.append(Arrays.toString(this.leaves.toArray()));
			builder.append(" containers: ");
			builder.append(Arrays.toString(this.containers.toArray()));
			return builder.toString();
		}
	}

	public static final class PayloadBox extends TypedBox {
		public final ByteQueue payload;

		public PayloadBox(int type, ByteQueue payload) {
			super(type);
			this.payload = payload;
		}
	}
}
