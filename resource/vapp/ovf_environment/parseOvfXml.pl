#!/usr/bin/perl
# Prints the product properties that the appliance was deployed with, one "key=value" a line.
# They come from the OVF environment document: the file given as the first argument, or else
# the one the VMware tools hold (guestinfo.ovfEnv). Uses XML::DOM (package libxml-dom-perl).
use strict;
use XML::DOM;

my $xml;
if (@ARGV) {
	open(my $in, '<', $ARGV[0]) or die "Cannot read $ARGV[0]: $!\n";
	local $/;
	$xml = <$in>;
	close($in);
} else {
	$xml = `vmtoolsd --cmd "info-get guestinfo.ovfEnv" 2>/dev/null`;
}
exit 1 unless $xml =~ /\S/;

my $doc = XML::DOM::Parser->new->parse($xml);
foreach my $property ($doc->getElementsByTagName('Property')) {
	my ($key, $value);
	foreach my $attribute ($property->getAttributes->getValues) {
		$key = $attribute->getValue if $attribute->getName =~ /(^|:)key$/;
		$value = $attribute->getValue if $attribute->getName =~ /(^|:)value$/;
	}
	print "$key=$value\n" if defined $key;
}
$doc->dispose;
