package doc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The preference editor window: one row for each option of a section, or of all sections when the
 * section is null. The constructor shows the window and returns once OK or Cancel closes it. OK
 * stores each changed row with force and, when save is set, writes the INI file for the profile
 * that the profileName option names; Cancel changes nothing.
 */
public class PropertySheet extends JDialog {

	private final boolean save;

	// Row number to its editor, and to the editor's value when the window opened.
	private final Map<Integer, JComponent> editors = new LinkedHashMap<Integer, JComponent>();
	private final Map<Integer, Object> initialValues = new LinkedHashMap<Integer, Object>();

	public PropertySheet( boolean save, String section ) {
		super( (Frame)null, "Preferences", true );
		this.save = save;
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );

		JPanel rows = new JPanel( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.fill   = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets( 2, 4, 2, 4 );

		int[] mapping = Globals.getOptionMapping( section );
		for ( int row=0; (mapping != null) && (row < mapping.length); row++ ) {
			int idx = mapping[row];
			c.gridy = row;
			c.gridx = 0;
			if ( Globals.getOptionTag(idx).startsWith("[") ) {
				JLabel heading = new JLabel( Globals.getOptionSection(idx) );
				heading.setFont( heading.getFont().deriveFont( Font.BOLD ) );
				c.gridwidth = 2;
				rows.add( heading, c );
				c.gridwidth = 1;
				continue;
			}
			JComponent editor = createEditor( idx );
			editor.setName( Globals.getOptionTag(idx) );
			editor.setEnabled( Globals.getOptionEditable(idx) );
			editors.put( idx, editor );
			initialValues.put( idx, getEditorValue(editor) );

			rows.add( new JLabel( Globals.getOptionDescription(idx) ), c );
			c.gridx = 1;
			rows.add( editor, c );
		}

		JButton ok = new JButton( "OK" );
		ok.addActionListener( e -> { storeChanges(); dispose(); } );
		JButton cancel = new JButton( "Cancel" );
		cancel.addActionListener( e -> dispose() );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( ok );
		buttons.add( cancel );

		JScrollPane scroller = new JScrollPane( rows );
		scroller.setPreferredSize( new Dimension( rows.getPreferredSize().width + 24, 540 ) );
		scroller.getVerticalScrollBar().setUnitIncrement( 16 );
		getContentPane().add( scroller, BorderLayout.CENTER );
		getContentPane().add( buttons, BorderLayout.SOUTH );
		pack();
		setLocationRelativeTo( null );
		setVisible( true );
	}

	// A check box for Boolean rows, the data list for rows that have one, else the unexpanded text.
	private static JComponent createEditor( int idx ) {
		String tag = Globals.getOptionTag( idx );
		if ( Globals.getOptionDataType(idx) == Boolean.class )
			return new JCheckBox( "", Globals.getOptionValueBoolean(tag) );

		if ( Globals.getOptionDataList(idx) != null ) {
			JComboBox<String> list = new JComboBox<String>( (String[])Globals.getOptionDataList(idx) );
			list.setSelectedItem( Globals.getRawOptionValueListString( tag, true ) );
			return list;
		}

		return new JTextField( Globals.getRawOptionValueString( tag, true ), 30 );
	}

	private static Object getEditorValue( JComponent editor ) {
		if ( editor instanceof JCheckBox )
			return ((JCheckBox)editor).isSelected();
		if ( editor instanceof JComboBox )
			return ((JComboBox<?>)editor).getSelectedItem();
		return ((JTextField)editor).getText();
	}

	private void storeChanges() {
		for ( Map.Entry<Integer, JComponent> entry : editors.entrySet() ) {
			int    idx   = entry.getKey();
			String tag   = Globals.getOptionTag( idx );
			Object value = getEditorValue( entry.getValue() );
			if ( Objects.equals( value, initialValues.get(idx) ) )
				continue;

			if ( value instanceof Boolean )
				Globals.setOptionValue( tag, ((Boolean)value).booleanValue(), true );
			else
			if ( Globals.getOptionDataList(idx) != null )
				Globals.setOptionListValue( tag, (String)value, true );
			else
				Globals.setOptionValue( tag, (String)value, true );
		}

		if ( save )
			Globals.save( Globals.getOptionValueString("profileName") );
	}
}
