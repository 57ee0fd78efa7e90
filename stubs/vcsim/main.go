// Stand-in for a VMware vSphere server (vCenter with ESXi hosts) for tests and tries: it runs the
// vSphere simulator of govmomi (Debian package golang-github-vmware-govmomi-dev) with TLS on
// 127.0.0.1 and prints its SDK URL on the first line of its output. It runs until killed.
//
// Build: GO111MODULE=off GOPATH=/usr/share/gocode go build -o <out>/vcsim .
//
// Two adaptations for the vijava client: the service-content managers newer than vijava 5.5 are
// removed (vijava fails on properties it does not know), and every VM reports running tools and
// the guest address given by -guest-ip (the SSH stand-in of the guest machine), with the DNS name
// "localhost".
package main

import (
	"flag"
	"fmt"
	"time"

	"github.com/vmware/govmomi/simulator"
	"github.com/vmware/govmomi/vim25/mo"
	"github.com/vmware/govmomi/vim25/types"
)

func main() {
	guestIP := flag.String("guest-ip", "127.0.0.1", "IP address that every VM reports")
	flag.Parse()

	model := simulator.VPX()
	model.App = 1
	c := &model.ServiceContent
	c.DatastoreNamespaceManager = nil
	c.OverheadMemoryManager = nil
	c.CertificateManager = nil
	c.IoFilterManager = nil
	c.VStorageObjectManager = nil
	c.HostSpecManager = nil
	c.CryptoManager = nil
	c.HealthUpdateManager = nil
	c.FailoverClusterConfigurator = nil
	c.FailoverClusterManager = nil
	c.GuestCustomizationManager = nil
	c.TenantManager = nil
	c.SiteInfoManager = nil
	c.StorageQueryManager = nil
	if err := model.Create(); err != nil {
		panic(err)
	}
	model.Service.TLS = new(simulator.Server).TLS
	server := model.Service.NewServer()
	fmt.Println(server.URL.String())

	for {
		for _, e := range simulator.Map.All("VirtualMachine") {
			vm := e.(*simulator.VirtualMachine)
			simulator.Map.WithLock(vm, func() {
				setGuest(&vm.VirtualMachine, *guestIP)
			})
		}
		time.Sleep(200 * time.Millisecond)
	}
}

func setGuest(vm *mo.VirtualMachine, ip string) {
	if vm.Guest == nil {
		vm.Guest = &types.GuestInfo{}
	}
	vm.Guest.IpAddress = ip
	vm.Guest.HostName = "localhost"
	vm.Guest.ToolsStatus = types.VirtualMachineToolsStatusToolsOk
	vm.Guest.ToolsRunningStatus = string(types.VirtualMachineToolsRunningStatusGuestToolsRunning)
	if vm.Summary.Guest == nil {
		vm.Summary.Guest = &types.VirtualMachineGuestSummary{}
	}
	vm.Summary.Guest.IpAddress = ip
	vm.Summary.Guest.HostName = "localhost"
	vm.Summary.Guest.ToolsStatus = types.VirtualMachineToolsStatusToolsOk
}
