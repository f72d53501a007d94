// Stand-in for the image loader's byte source: an okio Source.
package nc;

public interface b0_2 extends okio.Source {
}
