/*
 * Tests tilegen2 through main and through computation, which takes four counts and four expression
 * arrays and keeps the resulting tiles and glue codes for its getters. One test scripts standard
 * input and captures standard output, and the others read the stored tiles directly, including a
 * truth table per operator.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class tilegen2Test
{
	@Test
	public void mainReadsTheSidesAndPrintsTheCodeTableAndTileFile()
	{
		// The real streams are kept so the finally block restores them even if main throws, which
		// leaves later tests unaffected.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("1\na^b\n1\na.b\n1\na\n1\nb\n".getBytes()));
		// Autoflush makes every print reach the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try
		{
			tilegen2.main(new String[0]);
		}
		finally
		{
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.contains("\nGlue no \tno. of bits\tbinary code\n1\t\t1\t\t1\n2\t\t1\t\t0\n"));
		// Four tiles, each listed as a brace group of four glue numbers.
		assertTrue(text, text.contains("\nnum tile types=4\nnum binding types=2\n"
			+ "tile edges={\n{2 2 2 2}\n{1 2 2 1}\n{1 2 1 2}\n{2 1 1 1}\n}\n"));
	}

	@Test
	public void computationKeepsTheTilesAndCodesForCallers()
	{
		tilegen2 t = new tilegen2();
		// Each count equals the length of the array in the same position among the four arrays.
		t.computation(2, 1, 2, 0, new String[] {"a.b", "a+b"}, new String[] {"~a"}, new String[] {"a", "b"}, new String[] {});
		int[][] tiles = {{4, 1, 4, 0}, {5, 1, 5, 0}, {5, 2, 6, 0}, {3, 2, 3, 0}};
		assertEquals(4, t.compuRows());
		for(int r=0;r<4;r++)
		{
			assertArrayEquals(tiles[r], t.compuglues()[r]);
		}
		// Glue 0 is the null placeholder with no bits, glue 1 has code 1 and glue 5 code 01.
		assertEquals(6, t.getMaxGlue());
		assertEquals(0, t.getIndex()[0]);
		assertEquals(1, t.getIndex()[1]);
		assertEquals(1, t.getGlue_table()[1][0]);
		assertEquals(2, t.getIndex()[5]);
		assertEquals(0, t.getGlue_table()[5][0]);
		assertEquals(1, t.getGlue_table()[5][1]);
		// Seven glues give 128 codes of 7 bits, more than 99 glue numbers.
		t = new tilegen2();
		t.computation(7, 0, 0, 0, new String[] {"a", "b", "c", "d", "e", "f", "g"}, new String[] {}, new String[] {}, new String[] {});
		assertEquals(128, t.compuRows());
		assertEquals(7, t.getIndex()[128]);
	}

	@Test
	public void eachOperatorAndBracketFollowsItsTruthTable()
	{
		// Rows run over a b = 00, 01, 10, 11; on side N glue 1 is true and glue 2 false.
		String[] expressions = {"a+b", "a.b", "a^b", "~a", "(a+b)", "~a.b"};
		int[][] northGlues = {{2, 1, 1, 1}, {2, 2, 2, 1}, {2, 1, 1, 2}, {1, 1, 2, 2}, {2, 1, 1, 1}, {1, 1, 1, 2}};
		for(int e=0;e<expressions.length;e++)
		{
			// A fresh instance per expression keeps one run's tiles from reaching the next.
			tilegen2 t = new tilegen2();
			t.computation(1, 1, 1, 0, new String[] {expressions[e]}, new String[] {"a"}, new String[] {"b"}, new String[] {});
			for(int r=0;r<4;r++)
			{
				// Only the first glue of each tile is checked, so for a+b row 00 expects glue 2
				// (false) and the other rows glue 1.
				assertEquals(expressions[e] + " row " + r, northGlues[e][r], t.compuglues()[r][0]);
			}
		}
	}
}
